// Stand-in for DataFixerUpper's MapCodec; nothing here encodes.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
