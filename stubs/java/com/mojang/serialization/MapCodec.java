// Stand-in for DataFixerUpper's MapCodec; nothing here encodes or decodes with it.
package com.mojang.serialization;

public final class MapCodec<A> {
}
