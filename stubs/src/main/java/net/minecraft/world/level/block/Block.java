// Stand-in for Minecraft's Block
package net.minecraft.world.level.block;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour implements ItemLike {
  public static final int UPDATE_CLIENTS = 2;
  public static final int UPDATE_ALL = 3;
  public static final int UPDATE_ALL_IMMEDIATE = 11;
  private static final List<BlockState> STATE_IDS = new ArrayList<>();

  protected final StateDefinition<Block, BlockState> stateDefinition;
  private BlockState defaultBlockState;

  public Block(Properties properties) {
    super(properties);
    StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
    createBlockStateDefinition(builder);
    stateDefinition = builder.create(BlockState::new);
    STATE_IDS.addAll(stateDefinition.getPossibleStates());
    registerDefaultState(stateDefinition.any());
  }

  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
  }

  protected final void registerDefaultState(BlockState state) {
    defaultBlockState = state;
  }

  public final BlockState defaultBlockState() {
    return defaultBlockState;
  }

  public StateDefinition<Block, BlockState> getStateDefinition() {
    return stateDefinition;
  }

  public static int getId(@Nullable BlockState state) {
    return state == null ? 0 : Math.max(0, STATE_IDS.indexOf(state));
  }

  public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
    return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
  }

  @Nullable
  public BlockState getStateForPlacement(BlockPlaceContext context) {
    return defaultBlockState();
  }

  public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
  }

  /**
   * Returns the state without break particles or game events, unlike Minecraft.
   */
  public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
    return state;
  }

  /**
   * Awards no stats or exhaustion here, unlike Minecraft; only the drops happen.
   */
  public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
    dropResources(state, level, pos, blockEntity, player, tool);
  }

  /**
   * Ignores the tool, entity and block entity, so silk touch, fortune and correct-tool rules never
   * apply; drops come from the fixed table in loot, not data pack loot tables.
   */
  public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
    if (level instanceof ServerLevel) {
      for (ItemStack drop : state.getBlock().loot(state, level.random)) {
        if (drop.isEmpty()) continue;
        double x = pos.getX() + 0.5 + level.random.nextDouble() * 0.5 - 0.25;
        double y = pos.getY() + 0.5 + level.random.nextDouble() * 0.5 - 0.25;
        ItemEntity item = new ItemEntity(level, x, y, pos.getZ() + 0.5 + level.random.nextDouble() * 0.5 - 0.25, drop);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
      }
    }
  }

  private List<ItemStack> loot(BlockState state, RandomSource random) {
    ResourceLocation key = BuiltInRegistries.BLOCK.getKey(this);
    String id = key.toString();
    return switch (id) {
      case "minecraft:stone" -> List.of(new ItemStack(Items.COBBLESTONE));
      case "minecraft:grass_block" -> List.of(new ItemStack(Items.DIRT));
      case "minecraft:coal_ore" -> List.of(new ItemStack(item("coal")));
      case "minecraft:iron_ore" -> List.of(new ItemStack(item("raw_iron")));
      case "minecraft:wheat" -> this instanceof CropBlock crop && crop.isMaxAge(state)
          ? List.of(new ItemStack(item("wheat")), new ItemStack(Items.WHEAT_SEEDS, 1 + binomial(random, 3, 0.5714F)))
          : List.of(new ItemStack(Items.WHEAT_SEEDS));
      // Oak leaves never drop apples here, unlike Minecraft.
      case "minecraft:oak_leaves", "minecraft:birch_leaves", "minecraft:spruce_leaves" -> leaves(id, random);
      case "minecraft:farmland" -> List.of(new ItemStack(Items.DIRT));
      case "minecraft:air", "minecraft:water", "minecraft:glass", "minecraft:bedrock" -> List.of();
      // Any other block with an item drops itself if it is in the minecraft namespace or has a
      // loot table file, whose content is not read.
      default -> asItem() == Items.AIR || !hasLootTable(key) ? List.of() : List.of(new ItemStack(this));
    };
  }

  private static boolean hasLootTable(ResourceLocation id) {
    return id.getNamespace().equals("minecraft")
        || Block.class.getClassLoader().getResource("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json") != null;
  }

  private static List<ItemStack> leaves(String id, RandomSource random) {
    List<ItemStack> drops = new ArrayList<>();
    if (random.nextFloat() < 0.05F) drops.add(new ItemStack(item(id.substring(10).replace("_leaves", "_sapling"))));
    if (random.nextFloat() < 0.02F) drops.add(new ItemStack(item("stick"), 1 + random.nextInt(2)));
    return drops;
  }

  private static int binomial(RandomSource random, int n, float p) {
    int count = 0;
    for (int i = 0; i < n; i++) if (random.nextFloat() < p) count++;
    return count;
  }

  private static Item item(String path) {
    return BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(path));
  }

  public MutableComponent getName() {
    return Component.translatable(getDescriptionId());
  }

  public String getDescriptionId() {
    ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
    return "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
  }

  public float getExplosionResistance() {
    return explosionResistance;
  }

  public Item asItem() {
    return Item.byBlock(this);
  }

  public Holder.Reference<Block> builtInRegistryHolder() {
    return BuiltInRegistries.BLOCK.getHolderOrThrow(BuiltInRegistries.BLOCK.getResourceKey(this).orElseThrow());
  }

  public String toString() {
    return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
  }
}
