// Stand-in for the game's Level: block states, block entities, powered positions, players and dropped stacks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
	protected final Map<BlockPos, BlockState> states = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	public final Set<BlockPos> powered = new HashSet<>();
	public final List<Player> players = new ArrayList<>();
	public final List<ItemStack> drops = new ArrayList<>();

	public BlockState getBlockState(BlockPos pos) {
		// A position with no state gives null here; the game gives an air state.
		return states.get(pos);
	}

	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public boolean hasNeighborSignal(BlockPos pos) {
		return powered.contains(pos);
	}
}
