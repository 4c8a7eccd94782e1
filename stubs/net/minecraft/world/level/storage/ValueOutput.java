// Stand-in for the game's ValueOutput: saves values into a plain map.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

public class ValueOutput {
	public final Map<String, Object> map = new HashMap<>();

	public <T> void store(String key, Codec<T> codec, T value) {
		map.put(key, codec.encode(value));
	}

	public void putBoolean(String key, boolean value) {
		map.put(key, value);
	}
}
