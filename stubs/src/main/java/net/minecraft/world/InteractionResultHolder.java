// Stand-in for Minecraft's InteractionResultHolder
package net.minecraft.world;

public class InteractionResultHolder<T> {
  private final InteractionResult result;
  private final T object;

  public InteractionResultHolder(InteractionResult result, T object) {
    this.result = result;
    this.object = object;
  }

  public InteractionResult getResult() { return result; }

  public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(InteractionResult.PASS, object); }

  public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean isClientSide) {
    return new InteractionResultHolder<>(InteractionResult.sidedSuccess(isClientSide), object);
  }
}
