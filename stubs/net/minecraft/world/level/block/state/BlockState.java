// Stand-in for the game's BlockState: a block and its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public record BlockState(Block getBlock, Map<EnumProperty<?>, Object> values) {
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(EnumProperty<T> property) {
		return (T) values.get(property);
	}

	public <T extends Comparable<T>> BlockState setValue(EnumProperty<T> property, T value) {
		// Missing properties are added here; the game throws.
		Map<EnumProperty<?>, Object> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(getBlock, changed);
	}

	public InteractionResult useWithoutItem(Level level, Player player, BlockPos pos) {
		return getBlock.useWithoutItem(this, level, pos, player);
	}
}
