// Stand-in for DataFixerUpper's DynamicOps
package com.mojang.serialization;

import java.util.stream.*;
import com.mojang.datafixers.util.*;

/**
 * A small subset: DataFixerUpper's DynamicOps also requires convertTo, mergeToList, mergeToMap and
 * remove, and adds defaults such as emptyMap and emptyList.
 */
public interface DynamicOps<T> {
  T empty();
  T createNumeric(Number value);
  default T createByte(byte value) { return createNumeric(value); }
  default T createInt(int value) { return createNumeric(value); }
  default T createLong(long value) { return createNumeric(value); }
  default T createFloat(float value) { return createNumeric(value); }
  default T createBoolean(boolean value) { return createByte((byte) (value ? 1 : 0)); }
  T createString(String value);
  T createList(Stream<T> input);
  T createMap(Stream<Pair<T, T>> map);

  DataResult<Number> getNumberValue(T input);
  default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }
  DataResult<String> getStringValue(T input);
  DataResult<Stream<T>> getStream(T input);
  DataResult<Stream<Pair<T, T>>> getMapValues(T input);
}
