// Stand-in for DataFixerUpper's DataResult
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {
  record Success<R>(R value) implements DataResult<R> {
    public String toString() { return "DataResult.Success[" + value + "]"; }
  }
  record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) implements DataResult<R> {
    public String message() { return messageSupplier.get(); }
    public String toString() { return "DataResult.Error['" + message() + "'" + partialValue.map(v -> ": " + v).orElse("") + "]"; }
  }

  static <R> DataResult<R> success(R value) { return new Success<>(value); }
  static <R> DataResult<R> error(Supplier<String> message) { return new Error<>(message, Optional.empty()); }
  static <R> DataResult<R> error(Supplier<String> message, R partial) { return new Error<>(message, Optional.ofNullable(partial)); }

  default Optional<R> result() { return this instanceof Success<R> s ? Optional.ofNullable(s.value()) : Optional.empty(); }
  default Optional<Error<R>> error() { return this instanceof Error<R> e ? Optional.of(e) : Optional.empty(); }
  default boolean isError() { return this instanceof Error; }

  default Optional<R> resultOrPartial() { return this instanceof Error<R> e ? e.partialValue() : result(); }

  default R getOrThrow() { return getOrThrow(IllegalStateException::new); }
  default <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
    if (this instanceof Error<R> e) throw exception.apply(e.message());
    return ((Success<R>) this).value();
  }

  default <T> DataResult<T> map(Function<? super R, ? extends T> f) {
    if (this instanceof Error<R> e) return new Error<>(e.messageSupplier(), e.partialValue().map(f));
    return success(f.apply(((Success<R>) this).value()));
  }
  default <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
    // An error from f on the partial value keeps only this message here; DataFixerUpper joins both
    // messages.
    if (this instanceof Error<R> e) return new Error<>(e.messageSupplier(), e.partialValue().flatMap(v -> f.apply(v).resultOrPartial()));
    return f.apply(((Success<R>) this).value());
  }
  default DataResult<R> mapError(Function<String, String> f) {
    return this instanceof Error<R> e ? new Error<>(() -> f.apply(e.message()), e.partialValue()) : this;
  }
  default DataResult<R> ifSuccess(Consumer<? super R> c) { result().ifPresent(c); return this; }
  default DataResult<R> ifError(Consumer<? super Error<R>> c) { error().ifPresent(c); return this; }
}
