// Stand-in for DataFixerUpper's MapCodec; nothing here encodes, part of the stand-in host in stubs/.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
