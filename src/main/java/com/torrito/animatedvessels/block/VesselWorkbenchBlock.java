package com.torrito.animatedvessels.block;

import com.torrito.animatedvessels.menu.VesselWorkbenchMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A vessel workbench. All three benches are this block; the bench level
 * decides the highest tier the bench can upgrade a part to.
 */
public class VesselWorkbenchBlock extends Block {
    private final int benchLevel;

    public VesselWorkbenchBlock(int benchLevel, Properties properties) {
        super(properties);
        this.benchLevel = benchLevel;
    }

    /** Opens the bench's menu, titled with the block's name. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        if (!level.isClientSide) {
            ContainerLevelAccess access = ContainerLevelAccess.create(level, pos);
            player.openMenu(new SimpleMenuProvider(
                    (id, inventory, opener) -> new VesselWorkbenchMenu(id, inventory, benchLevel, access),
                    getName()));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
