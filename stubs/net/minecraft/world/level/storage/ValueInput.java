// Stand-in for the game's ValueInput: loads values from a plain map.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

public record ValueInput(Map<String, Object> map) {
	public <T> Optional<T> read(String key, Codec<T> codec) {
		return Optional.ofNullable(map.get(key)).map(codec::decode);
	}

	public boolean getBooleanOr(String key, boolean fallback) {
		return (Boolean) map.getOrDefault(key, fallback);
	}
}
