// Stand-in for the serialization library's Codec: turns a value into plain maps, lists and numbers and back.
package com.mojang.serialization;

public interface Codec<A> {
	Object encode(A value);

	A decode(Object data);
}
