// Stand-in for Minecraft's NonNullList
package net.minecraft.core;

import java.util.*;
import javax.annotation.*;

public class NonNullList<E> extends AbstractList<E> {
  private final List<E> list;
  @Nullable private final E defaultValue;

  protected NonNullList(List<E> list, @Nullable E defaultValue) { this.list = list; this.defaultValue = defaultValue; }

  public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>(), null); }
  public static <E> NonNullList<E> withSize(int size, E defaultValue) {
    Objects.requireNonNull(defaultValue);
    Object[] items = new Object[size];
    Arrays.fill(items, defaultValue);
    @SuppressWarnings("unchecked") List<E> fixed = Arrays.asList((E[]) items);
    return new NonNullList<>(fixed, defaultValue);
  }
  @SafeVarargs public static <E> NonNullList<E> of(E defaultValue, E... values) {
    return new NonNullList<>(Arrays.asList(values), defaultValue);
  }

  public E get(int i) { return list.get(i); }
  public E set(int i, E value) { return list.set(i, Objects.requireNonNull(value)); }
  public void add(int i, E value) { list.add(i, Objects.requireNonNull(value)); }
  public E remove(int i) { return list.remove(i); }
  public int size() { return list.size(); }
  public void clear() {
    if (defaultValue == null) super.clear();
    else for (int i = 0; i < size(); i++) set(i, defaultValue);
  }
}
