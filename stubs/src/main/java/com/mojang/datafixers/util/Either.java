// Stand-in for DataFixerUpper's Either: a left or a right value.
package com.mojang.datafixers.util;

import java.util.Optional;

public final class Either<L, R> {
    private final L l;
    private final R r;
    private Either(L l, R r) { this.l = l; this.r = r; }
    public static <L, R> Either<L, R> left(L value) { return new Either<>(value, null); }
    public static <L, R> Either<L, R> right(R value) { return new Either<>(null, value); }
    public Optional<L> left() { return Optional.ofNullable(l); }
    public Optional<R> right() { return Optional.ofNullable(r); }
}
