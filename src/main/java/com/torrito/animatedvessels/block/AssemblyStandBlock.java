package com.torrito.animatedvessels.block;

import com.torrito.animatedvessels.entity.AnimatedVessel;
import com.torrito.animatedvessels.item.PowerCoreItem;
import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.item.WakingSparkItem;
import com.torrito.animatedvessels.part.BodySlot;
import com.torrito.animatedvessels.part.PartSlot;
import com.torrito.animatedvessels.part.PartType;
import com.torrito.animatedvessels.registry.ModEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The assembly stand: a low pad on which a vessel is laid out part by part.
 * Right-click with a part to lay it in its slot (a filled slot is swapped),
 * with an empty hand to take the last part back; a waking spark on a
 * complete stand wakes the vessel (see {@link #wakeNamed}).
 */
public class AssemblyStandBlock extends Block implements EntityBlock {
    /** The way the stand, and the vessel woken on it, faces: toward whoever placed it. */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /** Height of the pad, in blocks. */
    private static final double PAD_HEIGHT = 3.0 / 16.0;
    private static final VoxelShape SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 3.0, 16.0);
    /** How far from the stand a player may be to wake it. */
    private static final double WAKE_REACH = 8.0;

    public AssemblyStandBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AssemblyStandBlockEntity(pos, state);
    }

    /** A part in hand: lay it in its slot, swapping out what was there. */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        PartType type = VesselPartItem.typeOf(stack);
        if (type == null || !(level.getBlockEntity(pos) instanceof AssemblyStandBlockEntity stand)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        BodySlot slot = stand.slotFor(type.slot());
        if (slot.accepts() != type.slot()) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (!level.isClientSide) {
            ItemStack old = stand.getPart(slot);
            stand.setPart(slot, stack.copyWithCount(1));
            stack.consume(1, player);
            if (!old.isEmpty()) {
                give(player, old);
            }
            // A new torso may carry fewer mounts: the arms it no longer holds come back.
            if (type.slot() == PartSlot.CHEST || type.slot() == PartSlot.WAIST) {
                for (ItemStack loose : stand.takeUnsupportedArms()) {
                    give(player, loose);
                }
            }
            level.playSound(null, pos, SoundEvents.ITEM_FRAME_ADD_ITEM, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    /** An empty hand takes the last laid part back. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        if (!player.getMainHandItem().isEmpty()
                || !(level.getBlockEntity(pos) instanceof AssemblyStandBlockEntity stand)
                || stand.filledSlots() == 0) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide) {
            player.setItemInHand(InteractionHand.MAIN_HAND, stand.takeLastPart());
            level.playSound(null, pos, SoundEvents.ITEM_FRAME_REMOVE_ITEM, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof AssemblyStandBlockEntity stand) {
            stand.dropParts();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    /**
     * Wakes the vessel laid out on the stand at {@code pos}, named {@code name}
     * (none when blank). Needs the player within reach, a waking spark in hand,
     * a complete stand and a power core in the inventory (the off hand is
     * looked at first); otherwise nothing wakes and the player is told why.
     */
    public static void wakeNamed(ServerPlayer player, BlockPos pos, String name) {
        Level level = player.level();
        if (player.distanceToSqr(Vec3.atCenterOf(pos)) > WAKE_REACH * WAKE_REACH
                || !(level.getBlockEntity(pos) instanceof AssemblyStandBlockEntity stand)) {
            return;
        }
        ItemStack spark = heldSpark(player);
        if (spark.isEmpty()) {
            refuse(player, "message.animated_vessels.stand.no_spark");
            return;
        }
        if (!stand.isComplete()) {
            refuse(player, "message.animated_vessels.stand.incomplete");
            return;
        }
        ItemStack core = findCore(player);
        if (core.isEmpty()) {
            refuse(player, "message.animated_vessels.stand.no_core");
            return;
        }
        AnimatedVessel vessel = ModEntities.ANIMATED_VESSEL.get().create(level);
        if (vessel == null) {
            return;
        }
        BlockState state = level.getBlockState(pos);
        float yaw = state.hasProperty(FACING) ? state.getValue(FACING).toYRot() : 0.0F;
        vessel.moveTo(pos.getX() + 0.5, pos.getY() + PAD_HEIGHT, pos.getZ() + 0.5, yaw, 0.0F);
        vessel.setYHeadRot(yaw);
        vessel.setYBodyRot(yaw);
        vessel.assemble(stand.copyParts(), player);
        String chosen = name.strip();
        if (!chosen.isEmpty()) {
            vessel.setCustomName(Component.literal(chosen));
        }
        vessel.installCore(core);
        core.consume(1, player);
        spark.consume(1, player);
        level.addFreshEntity(vessel);
        stand.clearParts();
        level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 1.0F, 1.0F);
        level.playSound(null, pos, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 0.6F, 1.4F);
        player.displayClientMessage(Component.translatable("message.animated_vessels.stand.woke",
                vessel.getName()), true);
    }

    private static ItemStack heldSpark(Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack held = player.getItemInHand(hand);
            if (held.getItem() instanceof WakingSparkItem) {
                return held;
            }
        }
        return ItemStack.EMPTY;
    }

    /** The first power core the player carries, the off hand first; empty if none. */
    private static ItemStack findCore(Player player) {
        if (PowerCoreItem.typeOf(player.getOffhandItem()) != null) {
            return player.getOffhandItem();
        }
        Inventory inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (PowerCoreItem.typeOf(stack) != null) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /** Hands a stack to the player, dropping what does not fit. */
    private static void give(Player player, ItemStack stack) {
        player.getInventory().add(stack);
        if (!stack.isEmpty()) {
            player.drop(stack, false);
        }
    }

    private static void refuse(Player player, String key) {
        player.displayClientMessage(Component.translatable(key).withStyle(ChatFormatting.RED), true);
    }
}
