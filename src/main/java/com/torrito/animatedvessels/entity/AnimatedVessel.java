package com.torrito.animatedvessels.entity;

import com.torrito.animatedvessels.AnimatedVessels;
import com.torrito.animatedvessels.entity.ai.DefendMakerGoal;
import com.torrito.animatedvessels.entity.ai.FetchSoulGoal;
import com.torrito.animatedvessels.entity.ai.FollowMakerGoal;
import com.torrito.animatedvessels.entity.ai.TaskGoal;
import com.torrito.animatedvessels.entity.ai.VesselMeleeGoal;
import com.torrito.animatedvessels.item.CapturedSoulItem;
import com.torrito.animatedvessels.item.CommandBookItem;
import com.torrito.animatedvessels.item.CommandRodItem;
import com.torrito.animatedvessels.item.PowerCoreItem;
import com.torrito.animatedvessels.item.VesselPartItem;
import com.torrito.animatedvessels.menu.VesselStorageMenu;
import com.torrito.animatedvessels.part.ArmTool;
import com.torrito.animatedvessels.part.BodySlot;
import com.torrito.animatedvessels.part.ChestWork;
import com.torrito.animatedvessels.part.CommandStyle;
import com.torrito.animatedvessels.part.Materials;
import com.torrito.animatedvessels.part.PartData;
import com.torrito.animatedvessels.part.PartMath;
import com.torrito.animatedvessels.part.PartSize;
import com.torrito.animatedvessels.part.PartType;
import com.torrito.animatedvessels.part.VesselJob;
import com.torrito.animatedvessels.power.CoreData;
import com.torrito.animatedvessels.power.CoreKind;
import com.torrito.animatedvessels.power.CoreType;
import com.torrito.animatedvessels.power.PowerMath;
import com.torrito.animatedvessels.power.SoulData;
import com.torrito.animatedvessels.registry.ModDataComponents;
import com.torrito.animatedvessels.registry.ModItems;
import com.torrito.animatedvessels.registry.ModTags;
import com.torrito.animatedvessels.task.TaskKind;
import com.torrito.animatedvessels.task.VesselTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.crafting.SmokingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.fluids.FluidType;

/**
 * The Animated Vessel: a golem built from separate part items. The fitted
 * parts decide its stats, the jobs its arms can do, its storage, its chest's
 * work and how it takes commands; an installed power core keeps it running.
 */
public class AnimatedVessel extends PathfinderMob implements OwnableEntity {
    private static final EntityDataAccessor<ItemStack> DATA_HEAD = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_CHEST = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_WAIST = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_RIGHT_ARM = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_LEFT_ARM = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_LEG = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_LOWER_RIGHT_ARM = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_LOWER_LEFT_ARM = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_WAIST_RIGHT_ARM = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_WAIST_LEFT_ARM = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.ITEM_STACK);
    /** Index into {@link BodySlot#arms()} of the arm doing the current work. */
    private static final EntityDataAccessor<Integer> DATA_WORKING_ARM = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.INT);
    /** The chest's fire is lit; synced so the client can show its smoke. */
    private static final EntityDataAccessor<Boolean> DATA_BURNING = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.BOOLEAN);
    /** 0 = no power core, else {@code CoreType ordinal + 1}. */
    private static final EntityDataAccessor<Integer> DATA_CORE = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.INT);
    /** The core has no charge left. */
    private static final EntityDataAccessor<Boolean> DATA_DORMANT = SynchedEntityData.defineId(AnimatedVessel.class, EntityDataSerializers.BOOLEAN);

    /**
     * A fixed modifier id, so the chest's damage bonus can be found and replaced.
     */
    private static final ResourceLocation WARRIOR_BONUS =
            AnimatedVessels.id("warrior_chest");
    /** Entity byte event: a soul was just absorbed — starts the client-side absorb effect. */
    private static final byte EVENT_ABSORB_SOUL = 90;
    /** How long the soul-absorb effect runs, in ticks. */
    public static final int ABSORB_TICKS = 40;
    /** Below this much power, a fuel-burning core burns a piece from the fuel box. */
    private static final int REFUEL_BELOW = 20;
    /** Work and follow range without a head. */
    private static final int FALLBACK_RANGE = 8;
    /**
     * The default speed, and also the speed of a vessel with no legs.
     */
    private static final double FALLBACK_SPEED = 0.28;
    /** Step height at body scale 1. */
    private static final double BASE_STEP_HEIGHT = 0.6;
    /** Share of the maximum health one piece of repair material heals. */
    private static final float REPAIR_FRACTION = 0.2F;
    /** Size of the storage array; a chest's slots are capped at this. */
    public static final int MAX_STORAGE_SLOTS = 81;
    /** The most steps a chain can hold. */
    public static final int MAX_CHAIN_LENGTH = 24;
    /** The pause after a full lap of the chain or of the area jobs. */
    private static final int CHAIN_PAUSE_TICKS = 40;

    /** The player who assembled it: only they may command it. */
    @Nullable
    private UUID ownerUUID;

    // — The hold. Only slots below getStorageSlots() are filled by the vessel.
    private final NonNullList<ItemStack> storage =
            NonNullList.withSize(MAX_STORAGE_SLOTS, ItemStack.EMPTY);
    /** Fuel for the furnace/smoker chest and for fuel-burning cores. */
    private final SimpleContainer fuelBox = new SimpleContainer(1);

    // — The furnace or smoker. cookSlot >= 0 while something is cooking.
    private int burnTicks;
    private int burnTotal;
    private int cookTicks;
    private int cookSlot = -1;
    @Nullable
    private Item cookItem;

    // — The installed core and its charge.
    private ItemStack core = ItemStack.EMPTY;
    /** Ticks of power left; one is used each tick. */
    private int power;
    /** The reference charge for {@link #powerPercent()}. */
    private int powerTotal;
    /** Water held by a working core (a steam core's fuel). */
    private int water;
    /** Client-side ticks left of the soul-absorb effect. */
    private int absorbTicks;
    /** Rotates which of the matching arms swings next. */
    private int armTurn;

    /** Chain style: steps the vessel works through one by one. */
    private final List<VesselTask> chain = new ArrayList<>();
    private int chainIndex;
    /** After lapping a whole chain, a pause before the run starts again. */
    private long chainPausedUntil;

    /** The single order given in BOOK style; null when there is none. */
    @Nullable
    private VesselTask order;
    /** Whether the order is a repeating one. */
    private boolean orderRepeats;
    /** Whether it follows its owner. */
    private boolean following = true;

    /** Area corners must be less than this many blocks apart on X and Z. */
    public static final int MAX_AREA_SIZE = 48;

    /** The first corner of the work area. */
    @Nullable
    private BlockPos areaCornerA;
    /** Null while the second corner is still to mark. */
    @Nullable
    private BlockPos areaCornerB;
    /** The spot the area logic deposits its cargo at. */
    @Nullable
    private BlockPos depot;
    /** The logic's place in its job list (advances when a job is done). */
    private int logicIndex;
    private long logicPausedUntil;
    /** Bumped whenever the order, chain or area changes — lets the planner drop its plan. */
    private int taskSerial;

    public AnimatedVessel(EntityType<? extends AnimatedVessel> type, Level level) {
        super(type, level);
        // Never despawns.
        this.setPersistenceRequired();
        // Arm tools are copied into the main hand only while they work. With a zero drop chance,
        // dying mid-work cannot drop that copy as a second tool.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, FALLBACK_SPEED)
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.ARMOR, 0.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.0)
                .add(Attributes.FOLLOW_RANGE, 16.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_HEAD, ItemStack.EMPTY);
        builder.define(DATA_CHEST, ItemStack.EMPTY);
        builder.define(DATA_WAIST, ItemStack.EMPTY);
        builder.define(DATA_RIGHT_ARM, ItemStack.EMPTY);
        builder.define(DATA_LEFT_ARM, ItemStack.EMPTY);
        builder.define(DATA_LEG, ItemStack.EMPTY);
        builder.define(DATA_LOWER_RIGHT_ARM, ItemStack.EMPTY);
        builder.define(DATA_LOWER_LEFT_ARM, ItemStack.EMPTY);
        builder.define(DATA_WAIST_RIGHT_ARM, ItemStack.EMPTY);
        builder.define(DATA_WAIST_LEFT_ARM, ItemStack.EMPTY);
        builder.define(DATA_WORKING_ARM, 0);
        builder.define(DATA_BURNING, false);
        builder.define(DATA_CORE, 0);
        builder.define(DATA_DORMANT, false);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new VesselMeleeGoal(this, 1.2, true));
        goalSelector.addGoal(2, new FetchSoulGoal(this, 1.1));
        goalSelector.addGoal(3, new TaskGoal(this, 1.0));
        goalSelector.addGoal(4, new FollowMakerGoal(this, 1.2));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.6, 0.0005F) {
            @Override
            public boolean canUse() {
                // It strolls about only while following is on.
                return AnimatedVessel.this.isFollowing() && super.canUse();
            }
        });
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));

        // A fighting vessel defends you before it goes after anything else.
        targetSelector.addGoal(1, new DefendMakerGoal(this));
        targetSelector.addGoal(2, new HurtByTargetGoal(this) {
            @Override
            public boolean canUse() {
                // Only vessels with a fighting arm strike back at what hurt them.
                return AnimatedVessel.this.hasJob(VesselJob.FIGHT) && super.canUse();
            }
        });
        // Fighters go after hostile mobs in the zone they guard, but never creepers.
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Mob.class,
                10, true, false, target -> target instanceof Enemy
                && !(target instanceof Creeper)
                && guards(target)) {
            @Override
            public boolean canUse() {
                return AnimatedVessel.this.hasJob(VesselJob.FIGHT) && super.canUse();
            }
        });
        // A soul-hungry core turns it hunter: it comes for what bears a soul.
        targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, Mob.class,
                10, true, false, target -> isPrey(target)) {
            @Override
            public boolean canUse() {
                return AnimatedVessel.this.isHuntingForSoul() && super.canUse();
            }
        });
    }

    /**
     * The switch is exhaustive, so a new BodySlot will not compile until it has an accessor here.
     */
    private static EntityDataAccessor<ItemStack> accessor(BodySlot slot) {
        return switch (slot) {
            case HEAD -> DATA_HEAD;
            case CHEST -> DATA_CHEST;
            case WAIST -> DATA_WAIST;
            case RIGHT_ARM -> DATA_RIGHT_ARM;
            case LEFT_ARM -> DATA_LEFT_ARM;
            case LEG -> DATA_LEG;
            case LOWER_RIGHT_ARM -> DATA_LOWER_RIGHT_ARM;
            case LOWER_LEFT_ARM -> DATA_LOWER_LEFT_ARM;
            case WAIST_RIGHT_ARM -> DATA_WAIST_RIGHT_ARM;
            case WAIST_LEFT_ARM -> DATA_WAIST_LEFT_ARM;
        };
    }

    public ItemStack getPartStack(BodySlot slot) {
        return this.entityData.get(accessor(slot));
    }

    @Nullable
    public PartType getPartType(BodySlot slot) {
        return VesselPartItem.typeOf(getPartStack(slot));
    }

    @Nullable
    public PartData getPartData(BodySlot slot) {
        return PartData.get(getPartStack(slot));
    }

    /**
     * Take the supplied parts into the body (in {@link BodySlot} order), set
     * the owner and heal to the new maximum.
     */
    public void assemble(List<ItemStack> parts, Player owner) {
        for (BodySlot slot : BodySlot.values()) {
            // A shorter parts list leaves the remaining slots empty.
            ItemStack stack = slot.ordinal() < parts.size()
                    ? parts.get(slot.ordinal()) : ItemStack.EMPTY;
            // The stacks are copied, so later changes to the caller's stacks don't reach the
            // vessel.
            this.entityData.set(accessor(slot), stack.copy());
        }
        this.ownerUUID = owner.getUUID();
        applyPartStats();
        this.setHealth(this.getMaxHealth());
    }

    /**
     * (Re)derive every stat the parts grant: health, size, range, armour,
     * knockback resistance, speed and attack damage.
     */
    private void applyPartStats() {
        float health = 0.0F;
        float scaleTotal = 0.0F;
        int scaleCount = 0;
        for (BodySlot slot : BodySlot.values()) {
            PartType type = getPartType(slot);
            PartData data = getPartData(slot);
            if (type == null || data == null) {
                continue;
            }
            health += PartMath.health(type, data);
            scaleTotal += data.size().bodyScale();
            scaleCount++;
        }
        // Health is the rounded sum of the parts' health, at least 1. For example, parts summing
        // 37.6 give 38, and no parts gives 1.
        setBase(Attributes.MAX_HEALTH, Math.max(1.0F, Math.round(health)));

        // Size: the average of the fitted parts' scales; SMALL with none fitted.
        float scale = scaleCount > 0 ? scaleTotal / scaleCount : PartSize.SMALL.bodyScale();
        setBase(Attributes.SCALE, scale);
        setBase(Attributes.STEP_HEIGHT, BASE_STEP_HEIGHT * scale);
        // Follow range comes from the head.
        PartType head = getPartType(BodySlot.HEAD);
        setBase(Attributes.FOLLOW_RANGE,
                head != null ? head.traits().range() : FALLBACK_RANGE);

        PartType chest = getPartType(BodySlot.CHEST);
        PartData chestData = getPartData(BodySlot.CHEST);
        double armor = chest != null && chestData != null
                ? chest.traits().armor() * chestData.materialStrength() : 0.0;
        // Armour is capped at 30 and knockback resistance at 1.0, whatever the parts give.
        setBase(Attributes.ARMOR, Math.min(30.0, armor));
        PartType waist = getPartType(BodySlot.WAIST);
        PartType leg = getPartType(BodySlot.LEG);
        double sturdiness = (waist != null ? waist.traits().knockbackResistance() : 0.0)
                + (leg != null ? leg.traits().knockbackResistance() : 0.0);
        setBase(Attributes.KNOCKBACK_RESISTANCE, Math.min(1.0, sturdiness));
        // Speed comes from the legs.
        setBase(Attributes.MOVEMENT_SPEED,
                leg != null ? leg.traits().speed() : FALLBACK_SPEED);

        // Attack damage: the sum over all fighting arms, plus the chest's bonus.
        double damage = 0.0;
        for (BodySlot arm : BodySlot.arms()) {
            damage += armDamage(arm);
        }
        // Even an arm with no weapon deals at least 1 damage.
        setBase(Attributes.ATTACK_DAMAGE, Math.max(1.0, damage));
        AttributeInstance attack = getAttribute(Attributes.ATTACK_DAMAGE);
        if (attack != null) {
            // The old bonus is removed first, so running this again after loading or reassembling
            // never stacks it.
            attack.removeModifier(WARRIOR_BONUS);
            float multiplier = chest != null && chestData != null
                    ? chest.damageMultiplier(chestData.tier()) : 1.0F;
            if (multiplier > 1.0F) {
                // For example, a multiplier of 1.5 adds 0.5 times the total, raising the final
                // damage by half.
                attack.addOrReplacePermanentModifier(new AttributeModifier(
                        WARRIOR_BONUS, multiplier - 1.0,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            }
        }
        // If the new maximum is lower, health is brought down to it.
        if (getHealth() > getMaxHealth()) {
            setHealth(getMaxHealth());
        }
    }

    private void setBase(Holder<Attribute> attribute, double value) {
        AttributeInstance instance = getAttribute(attribute);
        if (instance != null) {
            instance.setBaseValue(value);
        }
    }

    /** The damage this arm adds: its weapon's damage scaled by the arm; 0 if it doesn't fight. */
    private double armDamage(BodySlot slot) {
        PartData data = getPartData(slot);
        ItemStack tool = toolOf(slot);
        if (data == null || !ArmTool.does(tool, VesselJob.FIGHT)) {
            return 0.0;
        }
        return ArmTool.damageOf(tool) * PartMath.armFactor(data);
    }

    /** The tool this arm carries in its part data; empty if the slot holds no arm. */
    public ItemStack toolOf(BodySlot armSlot) {
        return getPartType(armSlot) == PartType.ARM ? ArmTool.of(getPartStack(armSlot)) : ItemStack.EMPTY;
    }

    /** Swing the working fighting arm at the target with its weapon. */
    public boolean strike(Entity target) {
        swingFor(VesselJob.FIGHT);
        boolean[] hit = new boolean[1];
        // A one-element array lets the lambda hand the hit result back out.
        workWith(getWorkingArm(), weapon -> hit[0] = doHurtTarget(target));
        return hit[0];
    }

    /**
     * Work with an arm's tool as if it were wielded: the tool is copied into
     * the main hand for the work, and changes to it afterwards are written
     * back to the arm (see {@link #keepChanges}).
     */
    public void workWith(@Nullable BodySlot arm, Consumer<ItemStack> work) {
        ItemStack before = arm != null ? toolOf(arm) : ItemStack.EMPTY;
        ItemStack held = before.copy();
        // The main hand holds a copy. The arm's own stack changes only through keepChanges.
        setItemSlot(EquipmentSlot.MAINHAND, held);
        try {
            work.accept(held);
        } finally {
            ItemStack after = getItemBySlot(EquipmentSlot.MAINHAND);
            setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
            if (arm != null) {
                keepChanges(arm, before, after);
            }
        }
    }

    /** Bring an arm's tool home from the main hand, if it is still the same tool. */
    private void keepChanges(BodySlot arm, ItemStack before, ItemStack after) {
        // A tool that was used up, swapped for another item or never there is not written back,
        // and the arm keeps its old tool.
        if (before.isEmpty() || after.isEmpty() || !ItemStack.isSameItem(before, after)) {
            return;
        }
        ItemStack kept = after.copyWithCount(1);
        if (kept.isDamageableItem()) {
            // Wear is not kept; only other changes to the tool are.
            kept.setDamageValue(before.getDamageValue());
        }
        // Nothing changed apart from wear, so the synced part is left untouched.
        if (ItemStack.matches(before, kept)) {
            return;
        }
        // A modified copy is set rather than editing the stored stack in place. This replaces the
        // synced value so the change reaches clients.
        ItemStack part = getPartStack(arm).copy();
        part.set(ModDataComponents.ARM_TOOL.get(), new ArmTool(kept));
        this.entityData.set(accessor(arm), part);
    }

    public boolean armDoes(BodySlot armSlot, VesselJob job) {
        return ArmTool.does(toolOf(armSlot), job);
    }

    /** Every job its arms can turn to (bit per {@link VesselJob}). */
    public int jobMask() {
        int mask = 0;
        for (BodySlot arm : BodySlot.arms()) {
            mask |= ArmTool.jobMask(toolOf(arm));
        }
        return mask;
    }

    public boolean hasJob(VesselJob job) {
        return job != VesselJob.NONE && armsFor(job) > 0;
    }

    /** How many arms do this job. */
    public int armsFor(VesselJob job) {
        int count = 0;
        for (BodySlot arm : BodySlot.arms()) {
            if (armDoes(arm, job)) {
                count++;
            }
        }
        return count;
    }

    /** How many arm slots are fitted at all. */
    public int armCount() {
        int count = 0;
        for (BodySlot arm : BodySlot.arms()) {
            if (!getPartStack(arm).isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /** The arm that does this job fastest at this block; null if none can. */
    @Nullable
    public BodySlot bestArmFor(VesselJob job, BlockState state) {
        BodySlot best = null;
        float bestSpeed = 0.0F;
        for (BodySlot slot : BodySlot.arms()) {
            ItemStack tool = toolOf(slot);
            PartData data = getPartData(slot);
            if (data == null || !ArmTool.does(tool, job) || !ArmTool.worksOn(tool, state)) {
                continue;
            }
            // A strictly higher speed is needed, so ties go to the earlier arm and an arm with
            // zero speed is never chosen.
            float speed = ArmTool.digSpeed(tool, state, level())
                    * (float) PartMath.armFactor(data);
            if (speed > bestSpeed) {
                bestSpeed = speed;
                best = slot;
            }
        }
        return best;
    }

    /** The tool its best arm for this job would work this block with. */
    public ItemStack toolFor(VesselJob job, BlockState state) {
        BodySlot arm = bestArmFor(job, state);
        return arm != null ? toolOf(arm) : ItemStack.EMPTY;
    }

    /** Its first arm for this job — for the hooks that only need to know it can. */
    @Nullable
    public BodySlot armFor(VesselJob job) {
        for (BodySlot slot : BodySlot.arms()) {
            if (armDoes(slot, job)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * The job's work-per-tick on this block: the best arm's dig speed, scaled
     * by its arm factor and by the bonus for how many arms do the job — 0 if
     * none works it.
     */
    public float workSpeed(VesselJob job, BlockState state) {
        BodySlot arm = bestArmFor(job, state);
        PartData data = arm != null ? getPartData(arm) : null;
        if (data == null) {
            return 0.0F;
        }
        // For example, a dig speed of 6, an arm factor of 1.5 and a many-arms bonus of 1.2 give
        // 10.8 work per tick.
        return ArmTool.digSpeed(toolOf(arm), state, level())
                * (float) PartMath.armFactor(data)
                * PartMath.manyArmsBonus(armsFor(job));
    }

    /** Can it undertake this task at all: the needed arm job and, if required, storage. */
    public boolean canDo(TaskKind kind) {
        // A task that needs storage is refused without a chest, even if the arms could do its job.
        if (kind.needsStorage() && getStorageSlots() == 0) {
            return false;
        }
        return kind.requiredJob() == VesselJob.NONE || hasJob(kind.requiredJob());
    }

    /** How it takes commands, set by its head; BOOK without one. */
    public CommandStyle getCommandStyle() {
        PartType head = getPartType(BodySlot.HEAD);
        return head != null ? head.traits().commandStyle() : CommandStyle.BOOK;
    }

    /**
     * Pick the next arm that does this job (taking turns between them) as
     * the working arm, then swing the matching hand.
     */
    public void swingFor(VesselJob job) {
        BodySlot[] arms = BodySlot.arms();
        int count = armsFor(job);
        if (count > 0) {
            // floorMod keeps the pick in 0..count-1 even after armTurn overflows to a negative
            // value. For example, with 3 matching arms and armTurn 7, wanted is 1, so the second
            // matching arm in BodySlot.arms() order works next.
            int wanted = Math.floorMod(armTurn++, count);
            for (int i = 0; i < arms.length; i++) {
                if (!armDoes(arms[i], job)) {
                    continue;
                }
                // Count down through the arms that match, so the wanted-th matching one becomes
                // the working arm. Arms that don't do the job are skipped without using up a turn.
                if (wanted-- == 0) {
                    this.entityData.set(DATA_WORKING_ARM, i);
                    break;
                }
            }
        }
        // When no arm does the job, the working arm is left as it was and its side still swings.
        swing(getWorkingArm().isLeftSide() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
    }

    public BodySlot getWorkingArm() {
        BodySlot[] arms = BodySlot.arms();
        // The synced index is wrapped into range, so a stale or odd value still names a real arm.
        return arms[Math.floorMod(this.entityData.get(DATA_WORKING_ARM), arms.length)];
    }

    /** Work range, set by the head. */
    public int getWorkRange() {
        PartType head = getPartType(BodySlot.HEAD);
        return head != null ? head.traits().range() : FALLBACK_RANGE;
    }

    @Override
    @Nullable
    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    @Nullable
    public LivingEntity getOwner() {
        return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID);
    }

    public boolean isOwnedBy(Entity entity) {
        return ownerUUID != null && ownerUUID.equals(entity.getUUID());
    }

    // — Tasking — dispatched by command style.

    /** What it should be doing now, by command style; null for nothing. */
    @Nullable
    public VesselTask currentTask() {
        if (getCommandStyle() == CommandStyle.BOOK) {
            return order;
        }
        if (getCommandStyle() == CommandStyle.AREA) {
            return logicTask();
        }
        // Game time is compared in ticks, so a pause set at tick 1000 holds until tick 1040.
        if (chain.isEmpty() || level().getGameTime() < chainPausedUntil) {
            return null;
        }
        // floorMod tolerates a chainIndex outside the current chain, such as one loaded from a
        // save.
        return chain.get(Math.floorMod(chainIndex, chain.size()));
    }

    /** Bumped whenever the order, chain or area changes — lets the planner drop its plan. */
    public int getTaskSerial() {
        return taskSerial;
    }

    /** The current job is done: a book order is cleared, the area logic and
        the chain move on to their next step, pausing after each full lap. */
    public void completeCurrentTask() {
        taskSerial++;
        if (getCommandStyle() == CommandStyle.BOOK) {
            order = null;
            orderRepeats = false;
        } else if (getCommandStyle() == CommandStyle.AREA) {
            logicIndex++;
            // One full pass over the jobs is a lap: pause, then round again.
            if (Math.floorMod(logicIndex, logicJobs().size()) == 0) {
                logicPausedUntil = level().getGameTime() + CHAIN_PAUSE_TICKS;
            }
        } else {
            if (chain.isEmpty()) {
                return;
            }
            // A full lap ends when the index wraps back to 0.
            chainIndex = (chainIndex + 1) % chain.size();
            // One full lap done: pause, then go round again.
            if (chainIndex == 0) {
                chainPausedUntil = level().getGameTime() + CHAIN_PAUSE_TICKS;
            }
        }
    }

    public List<VesselTask> getChain() {
        return Collections.unmodifiableList(chain);
    }

    /** Append a step; false once the list is full. */
    public boolean addChainStep(VesselTask step) {
        if (chain.size() >= MAX_CHAIN_LENGTH) {
            return false;
        }
        chain.add(step);
        return true;
    }

    /** Drop all chain steps and stop. */
    public void clearChain() {
        chain.clear();
        chainIndex = 0;
        chainPausedUntil = 0;
        taskSerial++;
        getNavigation().stop();
    }

    // — The posted work area —

    /** Are both corners marked, and does its command style (AREA or BOOK)
        use a work area? */
    public boolean hasWorkArea() {
        // A CHAIN vessel never uses an area, even if corners were marked.
        return areaCornerA != null && areaCornerB != null
                && (getCommandStyle() == CommandStyle.AREA
                || getCommandStyle() == CommandStyle.BOOK);
    }

    /** Are these two corners close enough (less than {@link #MAX_AREA_SIZE}
        apart on X and Z)? */
    public static boolean areaFits(BlockPos a, BlockPos b) {
        // The limit is strict. Corners 47 blocks apart give a 48-block-wide area and fit; corners
        // 48 apart do not.
        return Math.abs(a.getX() - b.getX()) < MAX_AREA_SIZE
                && Math.abs(a.getZ() - b.getZ()) < MAX_AREA_SIZE;
    }

    /** The area's lowest corner: one block below the lower corner. */
    public BlockPos areaMin() {
        // These methods need both corners set; callers check hasWorkArea() first.
        return new BlockPos(Math.min(areaCornerA.getX(), areaCornerB.getX()),
                Math.min(areaCornerA.getY(), areaCornerB.getY()) - 1,
                Math.min(areaCornerA.getZ(), areaCornerB.getZ()));
    }

    /** …and its highest: four above the higher corner. */
    public BlockPos areaMax() {
        return new BlockPos(Math.max(areaCornerA.getX(), areaCornerB.getX()),
                Math.max(areaCornerA.getY(), areaCornerB.getY()) + 4,
                Math.max(areaCornerA.getZ(), areaCornerB.getZ()));
    }

    /** The area's whole box, from {@link #areaMin()} to {@link #areaMax()} inclusive. */
    public AABB areaBox() {
        BlockPos min = areaMin();
        BlockPos max = areaMax();
        // Block coordinates are inclusive, so the box's upper faces sit one past areaMax. For
        // corners at y 64 and 66, the box spans y 63 to 71.
        return new AABB(min.getX(), min.getY(), min.getZ(),
                max.getX() + 1, max.getY() + 1, max.getZ() + 1);
    }

    /** The middle of the area, one above the higher corner. */
    public BlockPos areaCentre() {
        BlockPos min = areaMin();
        BlockPos max = areaMax();
        // Integer division truncates toward zero. For example, min x -5 and max x -2 give -3.
        return new BlockPos((min.getX() + max.getX()) / 2,
                Math.max(areaCornerA.getY(), areaCornerB.getY()) + 1,
                (min.getZ() + max.getZ()) / 2);
    }

    /** The area's footprint on the ground, in blocks. */
    public int areaWidth() {
        // Both corner blocks count, so corners at x 10 and 12 give a width of 3.
        return Math.abs(areaCornerA.getX() - areaCornerB.getX()) + 1;
    }

    public int areaDepth() {
        return Math.abs(areaCornerA.getZ() - areaCornerB.getZ()) + 1;
    }

    /** Mark the next corner: the first starts a fresh area, the second
        completes it. Returns the corner number marked. */
    public int markAreaCorner(BlockPos pos) {
        // A third mark starts a fresh area, with the new spot as corner A.
        if (areaCornerA != null && areaCornerB == null) {
            areaCornerB = pos.immutable();
            restartLogic();
            return 2;
        }
        areaCornerA = pos.immutable();
        areaCornerB = null;
        restartLogic();
        return 1;
    }

    /** The first corner of an unfinished area, else null. */
    @Nullable
    public BlockPos pendingCorner() {
        return areaCornerB == null ? areaCornerA : null;
    }

    public void setDepot(BlockPos pos) {
        depot = pos.immutable();
        restartLogic();
    }

    @Nullable
    public BlockPos getDepot() {
        return depot;
    }

    /** Forget the area and the depot. */
    public void clearArea() {
        areaCornerA = null;
        areaCornerB = null;
        depot = null;
        restartLogic();
    }

    private void restartLogic() {
        logicIndex = 0;
        logicPausedUntil = 0;
        taskSerial++;
        getNavigation().stop();
    }

    /** Does a fighter take on this target? An area vessel with an area only
        guards that area and a margin around it. */
    public boolean guards(Entity target) {
        // Vessels of any other style, and area vessels with no finished area, take on targets
        // anywhere.
        return getCommandStyle() != CommandStyle.AREA || !hasWorkArea()
                || areaBox().inflate(6).contains(target.position());
    }

    /** The area logic's job list, in order: farm, chop, shear, collect,
        deposit when a depot is marked, and finally guard or move. */
    private List<TaskKind> logicJobs() {
        List<TaskKind> jobs = new ArrayList<>();
        if (hasJob(VesselJob.FARM)) {
            jobs.add(TaskKind.FARM);
        }
        if (hasJob(VesselJob.CHOP)) {
            jobs.add(TaskKind.CHOP);
        }
        if (hasJob(VesselJob.SHEAR)) {
            jobs.add(TaskKind.SHEAR);
        }
        if (getStorageSlots() > 0) {
            jobs.add(TaskKind.COLLECT);
            if (depot != null) {
                jobs.add(TaskKind.DEPOSIT);
            }
        }
        // Fighters guard the area; the rest just walk to it.
        jobs.add(hasJob(VesselJob.FIGHT) ? TaskKind.GUARD : TaskKind.MOVE);
        return jobs;
    }

    /** The area logic's current job, after a lap's pause. Null until an area
        is posted. */
    @Nullable
    private VesselTask logicTask() {
        if (!hasWorkArea() || level().getGameTime() < logicPausedUntil) {
            return null;
        }
        List<TaskKind> jobs = logicJobs();
        // The list is rebuilt from the current arms and storage each time, so changing parts can
        // shift which job a given logicIndex names.
        TaskKind kind = jobs.get(Math.floorMod(logicIndex, jobs.size()));
        return VesselTask.at(kind, kind == TaskKind.DEPOSIT && depot != null ? depot : areaCentre());
    }

    /** Give a one-off order, replacing whatever ran before. */
    public void giveOrder(VesselTask newOrder) {
        giveOrder(newOrder, false);
    }

    /** Give an order, optionally a repeating one. */
    public void giveOrder(VesselTask newOrder, boolean keepGoing) {
        this.order = newOrder;
        this.orderRepeats = keepGoing;
        taskSerial++;
        setTarget(null);
    }

    public boolean hasOrder() {
        return order != null;
    }

    /** Is there an order, and does it repeat? */
    public boolean isOrderRepeating() {
        return order != null && orderRepeats;
    }

    /** Drop the order and stand by. */
    public void stopOrder() {
        order = null;
        orderRepeats = false;
        taskSerial++;
        getNavigation().stop();
        setTarget(null);
    }

    /** Whether it walks after you between jobs. */
    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean follow) {
        this.following = follow;
        // A repeating order is kept but re-anchored where the vessel stands;
        // any other order is dropped.
        if (order != null && orderRepeats) {
            // A repeating order keeps its kind and block but now centres on where the vessel
            // stands.
            order = new VesselTask(order.kind(), blockPosition(), order.block());
        } else {
            order = null;
            orderRepeats = false;
        }
        taskSerial++;
        getNavigation().stop();
        setTarget(null);
    }

    /** A following BOOK vessel with a repeating order and no work area works
        around its owner. */
    public boolean worksNearOwner() {
        return getCommandStyle() == CommandStyle.BOOK && following
                && isOrderRepeating() && !hasWorkArea();
    }

    /** Show the owner a message on the action bar, if they are in this level. */
    public void tellOwner(Component message) {
        // The instanceof pattern also acts as the null check for an owner not in this level.
        if (ownerUUID != null && (Entity) level().getPlayerByUUID(ownerUUID) instanceof Player owner) {
            owner.displayClientMessage(message, true);
        }
    }

    // — The saplings it keeps — a woodcutter plants what it fells.

    public boolean hasSapling() {
        for (int i = 0; i < getStorageSlots(); i++) {
            if (storage.get(i).is(ItemTags.SAPLINGS)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Take a sapling for this spot: its own kind when it carries one (an
     * acacia for an acacia log), else any it keeps that can grow here. Null
     * if none fit here.
     */
    @Nullable
    public BlockState takeSaplingFor(Level level, BlockPos spot, Block log) {
        ResourceLocation logId = BuiltInRegistries.BLOCK.getKey(log);
        // For example, a log id path "oak_log" looks for "oak_sapling". Names that don't fit this
        // pattern find no exact match and take the fallback.
        String wanted = logId.getPath().replace("_log", "_sapling").replace("_wood", "_sapling");
        int fallback = -1;
        for (int i = 0; i < getStorageSlots(); i++) {
            ItemStack stack = storage.get(i);
            if (stack.isEmpty() || !stack.is(ItemTags.SAPLINGS)
                    || !(stack.getItem() instanceof BlockItem blockItem)) {
                continue;
            }
            BlockState sapling = blockItem.getBlock().defaultBlockState();
            // Only saplings that can survive at the spot are used, whether they match exactly or
            // not.
            if (!sapling.canSurvive(level, spot)) {
                continue;
            }
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
            if (id.getNamespace().equals(logId.getNamespace()) && id.getPath().equals(wanted)) {
                // This takes from the stored stack in place; the slot then holds an empty stack.
                stack.shrink(1);
                return sapling;
            }
            // The fallback is the first sapling that can grow here, used only when no sapling of
            // the log's own kind is found.
            if (fallback < 0) {
                fallback = i;
            }
        }
        if (fallback < 0) {
            return null;
        }
        ItemStack stack = storage.get(fallback);
        // The cast holds because fallback is only recorded after the BlockItem check.
        BlockState sapling = ((BlockItem) stack.getItem()).getBlock().defaultBlockState();
        stack.shrink(1);
        return sapling;
    }

    // — Storage —

    /** The hold as a container, sized to the chest's slots. */
    private final Container storageContainer = new Container() {
        @Override
        public int getContainerSize() {
            // The size follows the current chest. Shrinking the chest hides higher slots without
            // clearing them; hasCargo and dropCargo still cover all of them.
            return AnimatedVessel.this.getStorageSlots();
        }

        @Override
        public boolean isEmpty() {
            return !AnimatedVessel.this.hasCargo();
        }

        @Override
        public ItemStack getItem(int slot) {
            // Bounds are checked against the whole array, not the chest's size.
            return slot >= 0 && slot < AnimatedVessel.this.storage.size()
                    ? AnimatedVessel.this.storage.get(slot) : ItemStack.EMPTY;
        }

        @Override
        public ItemStack removeItem(int slot, int amount) {
            return ContainerHelper.removeItem(AnimatedVessel.this.storage, slot, amount);
        }

        @Override
        public ItemStack removeItemNoUpdate(int slot) {
            return ContainerHelper.takeItem(AnimatedVessel.this.storage, slot);
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            if (slot >= 0 && slot < AnimatedVessel.this.storage.size()) {
                AnimatedVessel.this.storage.set(slot, stack);
            }
        }

        // Storage is saved with the entity, so there is nothing to mark here.
        @Override
        public void setChanged() {
        }

        @Override
        public boolean stillValid(Player player) {
            // 64.0 is 8 blocks, squared.
            return AnimatedVessel.this.isAlive() && player.distanceToSqr(AnimatedVessel.this) <= 64.0;
        }

        @Override
        public void clearContent() {
            AnimatedVessel.this.storage.clear();
        }
    };
    /** How far away the owner may be to be handed gathered items. */
    private static final double HAND_OVER_RANGE = 64.0;

    /** Storage slots the chest gives at its tier (capped at the array); 0 without a chest. */
    public int getStorageSlots() {
        PartType chest = getPartType(BodySlot.CHEST);
        PartData data = getPartData(BodySlot.CHEST);
        if (chest == null || data == null) {
            return 0;
        }
        return Math.min(MAX_STORAGE_SLOTS, chest.storageSlots(data.tier()));
    }

    public Container getStorageContainer() {
        return storageContainer;
    }

    /** Open the storage menu for the player. */
    private void openStorage(Player player) {
        player.openMenu(new SimpleMenuProvider(
                (containerId, inventory, opener) -> new VesselStorageMenu(containerId, inventory, this),
                getDisplayName()),
                buffer -> VesselStorageMenu.write(buffer, this));
    }

    /** Pocket what it got, stacking first: returns the leftover (if the storage is full). */
    public ItemStack store(ItemStack stack) {
        ItemStack remaining = stack.copy();
        int slots = getStorageSlots();
        // First top up matching stacks across the chest's slots, and only then use an empty one.
        // Slots past getStorageSlots() are never filled here.
        for (int i = 0; i < slots && !remaining.isEmpty(); i++) {
            ItemStack existing = storage.get(i);
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, remaining)) {
                int moved = Math.min(remaining.getCount(), existing.getMaxStackSize() - existing.getCount());
                if (moved > 0) {
                    existing.grow(moved);
                    remaining.shrink(moved);
                }
            }
        }
        for (int i = 0; i < slots && !remaining.isEmpty(); i++) {
            if (storage.get(i).isEmpty()) {
                // The working copy is placed, so the caller's stack is never shared with storage.
                storage.set(i, remaining);
                remaining = ItemStack.EMPTY;
            }
        }
        return remaining;
    }

    public ItemStack getStored(int slot) {
        return storage.get(slot);
    }

    public void setStored(int slot, ItemStack stack) {
        storage.set(slot, stack);
    }

    public boolean hasCargo() {
        // All slots are scanned, including those above the chest's current size.
        for (ItemStack stack : storage) {
            if (!stack.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The number of occupied storage slots. */
    public int cargoStacks() {
        int count = 0;
        for (ItemStack stack : storage) {
            if (!stack.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /**
     * No empty slot among its storage slots.
     */
    public boolean isStorageFull() {
        int slots = getStorageSlots();
        for (int i = 0; i < slots; i++) {
            if (storage.get(i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A BOOK-style vessel hands what it gathers to its owner instead of
     * pocketing it — unless its chest is a cargo chest.
     */
    public boolean handsItemsToOwner() {
        return getCommandStyle() == CommandStyle.BOOK
                && getPartType(BodySlot.CHEST) != PartType.CARGO_CHEST;
    }

    /** Route one gathered item: if it hands items over, as much as fits goes
        into its nearby owner's inventory; the rest is stored. Saplings stay
        with a vessel that chops. Returns the leftover that didn't fit. */
    private ItemStack gather(ItemStack stack) {
        ItemStack remaining = stack.copy();
        // A woodcutter keeps saplings to replant what it fells, so they are never handed over.
        boolean keep = remaining.is(ItemTags.SAPLINGS) && hasJob(VesselJob.CHOP);
        if (!keep && handsItemsToOwner() && ownerUUID != null) {
            Player owner = level().getPlayerByUUID(ownerUUID);
            // Both sides are squared: 64 blocks is 4096.
            if (owner != null && owner.isAlive() && owner.distanceToSqr(this) <= HAND_OVER_RANGE * HAND_OVER_RANGE) {
                int before = remaining.getCount();
                owner.getInventory().add(remaining); // leftover stays in stack
                if (remaining.getCount() < before) {
                    // A null player means every nearby player hears the pickup, the owner
                    // included.
                    owner.level().playSound(null, owner.getX(), owner.getY(), owner.getZ(),
                            SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS,
                            0.2F, 1.4F + this.random.nextFloat() * 0.4F);
                }
            }
        }
        // Whatever the owner could not take goes into storage. The leftover is what neither could
        // hold.
        return remaining.isEmpty() ? ItemStack.EMPTY : store(remaining);
    }

    /**
     * Gather the item entities lying around it within the given reach.
     * Returns whether anything was taken.
     */
    public boolean pickUpNearbyItems(double sideways, double upAndDown) {
        // Without storage it picks nothing up, even when it would hand items to its owner.
        if (getStorageSlots() == 0) {
            return false;
        }
        boolean tookSomething = false;
        for (ItemEntity item : level().getEntitiesOfClass(ItemEntity.class,
                getBoundingBox().inflate(sideways, upAndDown, sideways),
                candidate -> candidate.isAlive()
                        && !candidate.hasPickUpDelay()
                        && !candidate.getItem().isEmpty())) {
            ItemStack lying = item.getItem();
            ItemStack leftover = gather(lying);
            // If nothing of this item fitted anywhere, the entity is left as it lies.
            int taken = lying.getCount() - leftover.getCount();
            if (taken <= 0) {
                continue;
            }
            take(item, taken); // plays the pickup animation
            if (leftover.isEmpty()) {
                item.discard();
            } else {
                item.setItem(leftover); // the rest keeps lying
            }
            tookSomething = true;
        }
        return tookSomething;
    }

    /**
     * All slots are dropped, including any above the chest's current size, along with the fuel
     * box.
     */
    public void dropCargo() {
        for (int i = 0; i < storage.size(); i++) {
            ItemStack stack = storage.get(i);
            if (!stack.isEmpty()) {
                spawnAtLocation(stack);
                storage.set(i, ItemStack.EMPTY);
            }
        }
        ItemStack fuel = fuelBox.getItem(0);
        if (!fuel.isEmpty()) {
            spawnAtLocation(fuel);
            fuelBox.setItem(0, ItemStack.EMPTY);
        }
    }

    // — Power — the installed core's charge drains one per tick; at zero the
    // vessel goes dormant until it gets power again.

    public void installCore(ItemStack coreStack) {
        CoreType type = PowerCoreItem.typeOf(coreStack);
        // Anything that isn't a core leaves the current core, charge and synced state untouched.
        if (type == null) {
            return;
        }
        core = coreStack.copyWithCount(1);
        CoreData data = PowerCoreItem.dataOf(coreStack);
        // The charge is clamped to the core type's capacity. powerTotal starts equal to it, so a
        // freshly installed core reads 100%.
        power = Math.min(type.powerCapacity(), data.power());
        powerTotal = power;
        water = Math.min(type.waterCapacity(), data.water());
        this.entityData.set(DATA_CORE, type.ordinal() + 1);
        this.entityData.set(DATA_DORMANT, power <= 0);
    }

    /** Is this a soul core with less than {@link PowerMath#SOUL_HUNGRY} ticks of power left? */
    public boolean isSoulHungry() {
        CoreType type = getCoreType();
        return type != null && type.kind() == CoreKind.SOUL && power < PowerMath.SOUL_HUNGRY;
    }

    /** A soul-hungry core that is not dormant hunts, if its arms can fight. */
    public boolean isHuntingForSoul() {
        return isSoulHungry() && !isDormant() && hasJob(VesselJob.FIGHT);
    }

    /** What a soul-hungry vessel counts as worth hunting: a mob with a soul
        that is no villager or golem, has no custom name, has no owner, and is
        neither soul-jar-immune nor a boss. */
    public boolean isPrey(LivingEntity target) {
        return PowerMath.hasSoul(target)
                && !(target instanceof AbstractVillager) && !(target instanceof AbstractGolem)
                && !target.hasCustomName()
                && !(target instanceof OwnableEntity owned && owned.getOwnerUUID() != null)
                && !target.getType().is(ModTags.SOUL_JAR_IMMUNE)
                && !target.getType().is(Tags.EntityTypes.BOSSES);
    }

    @Nullable
    public CoreType getCoreType() {
        // 0 means no core; any index outside the CoreType values also reads as no core.
        int index = this.entityData.get(DATA_CORE) - 1;
        CoreType[] types = CoreType.values();
        return index < 0 || index >= types.length ? null : types[index];
    }

    public boolean isDormant() {
        return this.entityData.get(DATA_DORMANT);
    }

    public int getPower() {
        return power;
    }

    /** Whether this core consumes fuel to make power. */
    public boolean burnsFuel() {
        CoreType type = getCoreType();
        return type != null && type.burnsFuel();
    }

    /** Core charge as 0..100, or 0 with no charge. */
    public int powerPercent() {
        if (powerTotal <= 0 || power <= 0) {
            return 0;
        }
        // The long product avoids int overflow on big charges. Any charge at all shows at least
        // 1%; for example, power 5 of 1000 shows 1, not 0.
        return Math.max(1, Math.min(100, (int) (power * 100L / powerTotal)));
    }

    /** Water tank as 0..100, or 0 with no water-holding core. */
    public int waterPercent() {
        CoreType type = getCoreType();
        if (type == null || type.waterCapacity() <= 0) {
            return 0;
        }
        // Same rounding as powerPercent: any water at all reads at least 1%.
        return water <= 0 ? 0 : Math.max(1, Math.min(100, (int) (water * 100L / type.waterCapacity())));
    }

    /** The installed core stack, carrying its current charge — what is dropped and saved. */
    private ItemStack coreWithCharge() {
        if (core.isEmpty()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = core.copy();
        stack.set(ModDataComponents.CORE_DATA.get(), new CoreData(Math.max(0, power), Math.max(0, water)));
        return stack;
    }

    /**
     * Use a tick of charge (and of water); a steam core also refills from
     * water or rain, a fuel-burning core refuels when low, and a hungry soul
     * core feeds on carried souls.
     */
    private void tickPower() {
        CoreType type = getCoreType();
        if (type == null) {
            return;
        }
        // Water drains only while there is power to drain with it.
        if (power > 0) {
            power--;
            if (water > 0) {
                water--;
            }
        }
        // A steam core refills from water or rain once a second (every 20 ticks), up to its
        // capacity.
        if (type.kind() == CoreKind.STEAM && water < type.waterCapacity()
                && tickCount % 20 == 0 && isInWaterOrRain()) {
            water = Math.min(type.waterCapacity(), water + PowerMath.RAIN_REFILL_PER_SECOND);
        }
        // This runs every tick while below the threshold, so a fuel-burning core burns one piece
        // per tick until it climbs past it.
        if (power < REFUEL_BELOW && type.burnsFuel()) {
            burnFuelForPower(type);
        }
        if (tickCount % 20 == 0 && isSoulHungry()) {
            consumeCarriedSoul();
        }
        // Dormancy is synced only when it changes. Shutting down stops movement and targeting, and
        // isImmobile keeps it still until power returns.
        boolean dormant = power <= 0;
        if (dormant != isDormant()) {
            this.entityData.set(DATA_DORMANT, dormant);
            if (dormant) {
                getNavigation().stop();
                setTarget(null);
                playSound(SoundEvents.BEACON_ACTIVATE, 0.5F, 0.5F);
            } else {
                playSound(SoundEvents.BEACON_ACTIVATE, 0.5F, 1.4F);
            }
        }
    }

    /** Absorb the first captured soul in storage, leaving an empty soul jar in its slot. */
    private void consumeCarriedSoul() {
        int slots = getStorageSlots();
        for (int i = 0; i < slots; i++) {
            ItemStack stack = this.storage.get(i);
            SoulData soul = stack.getItem() instanceof CapturedSoulItem ? SoulData.get(stack) : null;
            if (soul != null) {
                this.storage.set(i, new ItemStack(ModItems.SOUL_JAR.get()));
                absorbSoul(soul.power());
                return;
            }
        }
    }

    /**
     * Burn one piece from the fuel box into power. A steam core needs water
     * to do so.
     */
    private void burnFuelForPower(CoreType type) {
        // A dry steam core cannot turn fuel into power; the fuel stays in the box.
        if (type.kind() == CoreKind.STEAM && water <= 0) {
            return;
        }
        int burn = takeOneFuel();
        if (burn > 0) {
            // Unlike absorbSoul, this is not capped at the core's capacity. For example, a
            // 1600-tick fuel with a fuelPower of 2 adds 3200. powerTotal is reset, so the bar
            // reads full again after each refuel.
            power += burn * type.fuelPower();
            powerTotal = power;
        }
    }

    @Override
    public boolean isImmobile() {
        return super.isImmobile() || isDormant();
    }

    // — Soul energy: a soul core gains power from what its vessel kills and
    // from captured souls.

    /** A soul has been taken in: add its power (capped at the core's
        capacity), start the client effect and play the absorb sounds. Only a
        soul core takes souls. */
    public void absorbSoul(int soulPower) {
        CoreType type = getCoreType();
        if (type == null || type.kind() != CoreKind.SOUL || soulPower <= 0) {
            return;
        }
        // The charge is capped at the core's capacity. The reference only grows, so a soul cannot
        // push the bar past 100%.
        power = Math.min(type.powerCapacity(), power + soulPower);
        powerTotal = Math.max(powerTotal, power);
        // The byte event reaches clients through handleEntityEvent, which starts the absorb effect
        // there.
        this.level().broadcastEntityEvent(this, EVENT_ABSORB_SOUL);
        level().playSound(null, blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME,
                SoundSource.NEUTRAL, 1, 0.6F);
        level().playSound(null, blockPosition(), SoundEvents.BEACON_ACTIVATE,
                SoundSource.NEUTRAL, 0.4F, 1.8F);
    }

    @Override
    public boolean killedEntity(ServerLevel level, LivingEntity victim) {
        boolean result = super.killedEntity(level, victim);
        CoreType type = getCoreType();
        if (type != null && type.kind() == CoreKind.SOUL && PowerMath.hasSoul(victim)) {
            absorbSoul(PowerMath.soulPower(victim));
        }
        return result;
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == EVENT_ABSORB_SOUL) {
            absorbTicks = ABSORB_TICKS;
        } else {
            super.handleEntityEvent(id);
        }
    }

    /** Progress of the absorb effect from 0 to 1; 0 when none is running. */
    public float getAbsorbProgress() {
        // For example, with 30 of 40 ticks left, progress is 0.25.
        return absorbTicks <= 0 ? 0.0F : 1.0F - (float) absorbTicks / ABSORB_TICKS;
    }

    // — Particle FX —

    /** Client side: soul particles rushing to the chest while absorbing, and
        steam or smoke from a running core. */
    private void showPowerEffects() {
        double scale = getScale();
        // The absorb effect plays client-side only and counts down here each tick.
        double chestHeight = getY() + 0.85 * scale;
        if (absorbTicks > 0) {
            absorbTicks--;
            for (int i = 0; i < 2; i++) {
                double angle = random.nextDouble() * (Math.PI * 2.0);
                double distance = (0.9 + random.nextDouble() * 0.6) * scale;
                double x = getX() + Math.cos(angle) * distance;
                double y = chestHeight + (random.nextDouble() - 0.3) * scale;
                double z = getZ() + Math.sin(angle) * distance;
                // Each particle's velocity is 9% of its offset from the chest, so the souls drift
                // inward.
                level().addParticle(ParticleTypes.SOUL, x, y, z,
                        (getX() - x) * 0.09, (chestHeight - y) * 0.09, (getZ() - z) * 0.09);
            }
        }

        CoreType type = getCoreType();
        if (type == null || isDormant()) {
            return;
        }
        double yaw = this.yBodyRot * (Math.PI / 180.0);
        double backX = getX() + Math.sin(yaw) * 0.25 * scale;
        double backZ = getZ() - Math.cos(yaw) * 0.25 * scale;
        double backY = getY() + 1.15 * scale;
        if (type.kind() == CoreKind.STEAM && tickCount % 30 == 0) {
            for (int i = 0; i < 3; i++) {
                level().addParticle(ParticleTypes.CLOUD, backX, backY, backZ,
                        (random.nextDouble() - 0.5) * 0.03, 0.05 + random.nextDouble() * 0.03,
                        (random.nextDouble() - 0.5) * 0.03);
            }
        } else if (type.kind() == CoreKind.FURNACE && random.nextInt(14) == 0) {
            level().addParticle(ParticleTypes.SMOKE, backX, backY, backZ, 0.0, 0.03, 0.0);
        }
    }

    // — The chest's work —

    /** What this chest does; NONE without a chest. */
    public ChestWork chestWork() {
        PartType chest = getPartType(BodySlot.CHEST);
        return chest != null ? chest.chestWork() : ChestWork.NONE;
    }

    /** The one-slot fuel box. */
    public Container getFuelContainer() {
        return fuelBox;
    }

    public boolean isBurning() {
        return this.entityData.get(DATA_BURNING);
    }

    /** Fuel left as 0..100, or 0 when cold. */
    public int burnPercent() {
        if (burnTotal <= 0 || burnTicks <= 0) {
            return 0;
        }
        return Math.max(1, Math.min(100, burnTicks * 100 / burnTotal));
    }

    /** Cooking progress as 0..100, or 0 when not cooking. */
    public int cookPercent() {
        int total = cookTime();
        return cookSlot >= 0 && total > 0 ? Math.min(100, cookTicks * 100 / total) : 0;
    }

    /** Ticks to cook one item, by chest work and tier. */
    private int cookTime() {
        PartData chest = getPartData(BodySlot.CHEST);
        return PartMath.cookTicks(chestWork(), chest != null ? chest.tier() : 1);
    }

    // — Cooking — a furnace or smoker chest cooks what the vessel carries,
    // burning fuel from its fuel box.

    @Override
    public void aiStep() {
        super.aiStep();
        // The client only shows effects; power and cooking run on the server, and only while
        // alive.
        if (level().isClientSide) {
            if (isBurning()) {
                showSmoke();
            }
            showPowerEffects();
            return;
        }
        if (!isAlive()) {
            return;
        }
        tickPower();
        tickCooking();

        // An area vessel drops targets that stray too far from its area.
        LivingEntity target = getTarget();
        // A 12-block margin to drop a target, against the 6-block margin used to pick one in
        // guards(). A target chased from inside the guarded zone is kept until it is well outside
        // it.
        if (target != null && getCommandStyle() == CommandStyle.AREA && hasWorkArea()
                && !areaBox().inflate(12).contains(target.position())) {
            setTarget(null);
        }
    }

    private void tickCooking() {
        ChestWork work = chestWork();
        if (!work.cooks()) {
            return;
        }
        if (burnTicks > 0) {
            burnTicks--;
        }

        // Abandon the cooking job if its slot moved past the chest's current slots or now holds a
        // different item. Another stack of the same item keeps its progress.
        if (cookSlot >= 0 && (cookSlot >= getStorageSlots() || cookItem == null
                || !storage.get(cookSlot).is(cookItem))) {
            cookSlot = -1; // the item being cooked is gone
            cookTicks = 0;
        }
        // Storage is rescanned for something to cook only once a second while idle.
        if (cookSlot < 0 && tickCount % 20 == 0) {
            findSomethingToCook(work);
        }

        if (cookSlot >= 0) {
            // Fuel is lit only when something is waiting to cook, so an idle chest burns nothing.
            if (burnTicks <= 0) {
                lightFuel(work);
            }
            if (burnTicks > 0) {
                cookTicks++;
                if (cookTicks >= cookTime()) {
                    finishCooking(work);
                }
            } else if (cookTicks > 0) {
                // Without fuel, progress cools off.
                cookTicks = Math.max(0, cookTicks - 2);
            }
        }

        boolean burning = burnTicks > 0;
        if (burning != isBurning()) {
            this.entityData.set(DATA_BURNING, burning);
        }
    }

    /** The first carried stack that cooks into something, isn't itself a
        cooked result, and whose result has room (unless it is a single item). */
    private void findSomethingToCook(ChestWork work) {
        int slots = getStorageSlots();
        for (int i = 0; i < slots; i++) {
            ItemStack stack = this.storage.get(i);
            if (stack.isEmpty()) {
                continue;
            }
            ItemStack result = cookResult(work, stack);
            // Items that are themselves a result of this recipe type are skipped, so finished
            // goods are not cooked again.
            if (!result.isEmpty() && !isCookedAlready(work, stack)
                    && (stack.getCount() == 1 || hasRoomFor(result))) {
                cookSlot = i;
                cookItem = stack.getItem();
                cookTicks = 0;
                return;
            }
        }
    }

    /** The result of the matching smoking (smoker) or smelting (furnace)
        recipe; empty if there is none. */
    private ItemStack cookResult(ChestWork work, ItemStack stack) {
        Level level = level();
        SingleRecipeInput input = new SingleRecipeInput(stack);
        if (work == ChestWork.SMOKE) {
            return level.getRecipeManager()
                    .getRecipeFor(RecipeType.SMOKING, input, level)
                    .map(holder -> holder.value().assemble(input, level.registryAccess()))
                    .orElse(ItemStack.EMPTY);
        }
        return level.getRecipeManager()
                .getRecipeFor(RecipeType.SMELTING, input, level)
                .map(holder -> holder.value().assemble(input, level.registryAccess()))
                .orElse(ItemStack.EMPTY);
    }

    /** Is this item itself the result of a smoking (smoker) or smelting
        (furnace) recipe? Such items are left alone. */
    private boolean isCookedAlready(ChestWork work, ItemStack stack) {
        Level level = level();
        if (work == ChestWork.SMOKE) {
            for (RecipeHolder<SmokingRecipe> recipe : level.getRecipeManager()
                    .getAllRecipesFor(RecipeType.SMOKING)) {
                if (recipe.value().getResultItem(level.registryAccess()).is(stack.getItem())) {
                    return true;
                }
            }
            return false;
        }
        for (RecipeHolder<SmeltingRecipe> recipe : level.getRecipeManager()
                .getAllRecipesFor(RecipeType.SMELTING)) {
            if (recipe.value().getResultItem(level.registryAccess()).is(stack.getItem())) {
                return true;
            }
        }
        return false;
    }

    /** Would this result fit in storage without spilling? */
    private boolean hasRoomFor(ItemStack stack) {
        int slots = getStorageSlots();
        for (int i = 0; i < slots; i++) {
            ItemStack existing = this.storage.get(i);
            if (existing.isEmpty()) {
                return true;
            }
            if (ItemStack.isSameItemSameComponents(existing, stack)
                    && existing.getCount() + stack.getCount() <= existing.getMaxStackSize()) {
                return true;
            }
        }
        return false;
    }

    /** Light one piece of fuel; a smoker burns it in half the time. */
    private void lightFuel(ChestWork work) {
        int burn = takeOneFuel();
        if (burn <= 0) {
            return;
        }
        if (work == ChestWork.SMOKE) {
            // A smoker burns fuel twice as fast but never for less than a tick; for example, 1600
            // ticks becomes 800.
            burn = Math.max(1, burn / 2);
        }
        burnTicks = burn;
        burnTotal = burn;
    }

    /** Consume one piece of fuel from the fuel box, leaving its remainder
        behind; returns its burn time, or 0. */
    private int takeOneFuel() {
        ItemStack fuel = fuelBox.getItem(0);
        if (fuel.isEmpty()) {
            return 0;
        }
        // Burn time is read as smelting fuel, for both the smoker and the power cores.
        int burn = fuel.getBurnTime(RecipeType.SMELTING);
        if (burn <= 0) {
            return 0;
        }
        // The remainder is copied before the fuel shrinks. If the fuel stack runs out, the
        // remainder (a lava bucket's empty bucket, say) takes the box's slot; otherwise it is
        // dropped.
        ItemStack leftBehind = fuel.getCraftingRemainingItem().copy();
        fuel.shrink(1);
        if (fuel.isEmpty()) {
            fuelBox.setItem(0, leftBehind);
        } else if (!leftBehind.isEmpty()) {
            spawnAtLocation(leftBehind);
        }
        return burn;
    }

    private void finishCooking(ChestWork work) {
        ItemStack input = storage.get(cookSlot);
        // The result is looked up again at the end, since the recipe may no longer match.
        ItemStack result = cookResult(work, input);
        cookTicks = 0;
        if (result.isEmpty()) {
            cookSlot = -1; // no longer cookable: find another
            return;
        }
        input.shrink(1);
        if (input.isEmpty()) {
            storage.set(cookSlot, ItemStack.EMPTY);
        }
        // The result is stored before the input slot is rechecked. Whatever does not fit is
        // dropped at the vessel's feet.
        ItemStack leftover = store(result);
        if (!leftover.isEmpty()) {
            spawnAtLocation(leftover); // dropped when storage is full
        }
        // One item cooks at a time; a bigger stack keeps its place only while
        // the result still fits.
        ItemStack rest = storage.get(cookSlot);
        // A single item left keeps its place even without room, for the same reason as in
        // findSomethingToCook.
        if (rest.isEmpty() || (rest.getCount() != 1 && !hasRoomFor(result))) {
            cookSlot = -1;
        }
    }

    /** Smoke from its chest, on the client while it burns. */
    private void showSmoke() {
        if (random.nextInt(3) != 0) {
            return;
        }
        // A smoker puffs from one of two spouts at its sides; a furnace from
        // its middle.
        boolean smoker = chestWork() == ChestWork.SMOKE;
        double side = smoker ? (random.nextBoolean() ? 1.65 : -1.65) : 0.0;
        double up = 19.4;
        double back = smoker ? 4.1 : 4.55;
        // Offsets are in model pixels (1/16 of a block, times scale). For example, at scale 1,
        // 19.4 up is about 1.21 blocks.
        double pixel = getScale() / 16.0;
        double yaw = this.yBodyRot * (Math.PI / 180.0);
        double forwardX = -Math.sin(yaw);
        double forwardZ = Math.cos(yaw);
        // Offsets are turned by the body's yaw: side runs across the body and back runs opposite
        // its facing.
        double x = getX() + (forwardZ * side - forwardX * back) * pixel;
        double y = getY() + up * pixel;
        double z = getZ() + (-forwardX * side - forwardZ * back) * pixel;
        level().addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 0.03, 0.0);
        if (!smoker && random.nextInt(5) == 0) {
            level().addParticle(ParticleTypes.FLAME, x, y, z, 0.0, 0.01, 0.0);
        }
    }

    // — Interaction —

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Only the main hand interacts, so one click is not handled twice.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        if (level().isClientSide) {
            return InteractionResult.SUCCESS;
        }
        if (!isOwnedBy(player)) {
            player.displayClientMessage(Component.translatable("message.animated_vessels.vessel.not_owner")
                    .withStyle(ChatFormatting.RED), true);
            // Non-owners are turned away before anything else, including taking it apart.
            return InteractionResult.CONSUME;
        }

        ItemStack held = player.getItemInHand(hand);

        // Crouch + empty hand: take it apart, dropping its parts, core and cargo.
        if (player.isShiftKeyDown() && held.isEmpty()) {
            dismantle();
            return InteractionResult.CONSUME;
        }

        // Same material as its chest: a repair.
        PartData chest = getPartData(BodySlot.CHEST);
        if (chest != null && Materials.sameMaterial(level(), held, chest)) {
            if (getHealth() < getMaxHealth()) {
                // This heals a fifth of the maximum but at least 2; for example, 8 at a maximum of
                // 40. The material is used only when there is damage to mend.
                heal(Math.max(2.0F, getMaxHealth() * REPAIR_FRACTION));
                held.consume(1, player);
                playSound(bodySound().getPlaceSound(), 1.0F, 1.0F);
                spawnParticles(ParticleTypes.HAPPY_VILLAGER, 6);
            }
            showHealth(player);
            return InteractionResult.CONSUME;
        }

        // A command book or rod: point its orders at this vessel.
        if (held.getItem() instanceof CommandBookItem) {
            CommandBookItem.onUsedOnVessel(held, player, this);
            return InteractionResult.CONSUME;
        }
        if (held.getItem() instanceof CommandRodItem) {
            CommandRodItem.onUsedOnVessel(held, player, this);
            return InteractionResult.CONSUME;
        }

        // A bucket of water into its steam core's tank.
        CoreType coreType = getCoreType();
        if (held.is(Items.WATER_BUCKET) && coreType != null && coreType.kind() == CoreKind.STEAM) {
            // With a full tank, the water bucket is kept.
            if (water >= coreType.waterCapacity()) {
                player.displayClientMessage(Component.translatable("message.animated_vessels.vessel.tank_full"), true);
            } else {
                water = Math.min(coreType.waterCapacity(), water + PowerMath.WATER_PER_BUCKET);
                player.setItemInHand(hand, ItemUtils.createFilledResult(held, player, new ItemStack(Items.BUCKET)));
                playSound(SoundEvents.BUCKET_EMPTY, 1.0F, 1.0F);
                player.displayClientMessage(Component.translatable("message.animated_vessels.vessel.watered",
                        waterPercent()), true);
            }
            return InteractionResult.CONSUME;
        }

        // A captured soul into its soul core; the empty jar goes back to the player.
        if (held.getItem() instanceof CapturedSoulItem) {
            SoulData soul = SoulData.get(held);
            if (coreType != null && coreType.kind() == CoreKind.SOUL && soul != null) {
                // A full soul core refuses the soul and the jar is kept.
                if (power >= coreType.powerCapacity()) {
                    player.displayClientMessage(Component.translatable("message.animated_vessels.vessel.soul_full"), true);
                } else {
                    absorbSoul(soul.power());
                    player.setItemInHand(hand, ItemUtils.createFilledResult(held, player,
                            new ItemStack(ModItems.SOUL_JAR.get())));
                    player.displayClientMessage(Component.translatable("message.animated_vessels.vessel.fed",
                            soul.mobName(), PowerMath.timeText(power)), true);
                }
            } else {
                player.displayClientMessage(Component.translatable("message.animated_vessels.vessel.no_soul_core")
                        .withStyle(ChatFormatting.RED), true);
            }
            return InteractionResult.CONSUME;
        }

        // Empty hand: open its storage.
        if (held.isEmpty() && getStorageSlots() > 0) {
            openStorage(player);
            return InteractionResult.CONSUME;
        }

        // Anything else: a status readout on the action bar — health, what
        // it's doing, cargo, plus its power if it has a core.
        player.displayClientMessage(describeStatus(), true);
        return InteractionResult.CONSUME;
    }

    private Component describeStatus() {
        MutableComponent status = Component.translatable("message.animated_vessels.vessel.status",
                Math.round(getHealth()), Math.round(getMaxHealth()), describeDoing(),
                cargoStacks(), getStorageSlots());
        if (getCoreType() != null) {
            status.append(" ").append(isDormant()
                    ? Component.translatable("message.animated_vessels.vessel.status.dormant")
                    : Component.translatable("message.animated_vessels.vessel.status.power",
                            PowerMath.timeText(power)));
        }
        return status;
    }

    /** What it's doing now, for the status line. */
    public Component describeDoing() {
        if (getCommandStyle() == CommandStyle.CHAIN) {
            return Component.translatable("message.animated_vessels.vessel.status.chain", chain.size());
        }
        if (getCommandStyle() == CommandStyle.AREA) {
            return hasWorkArea()
                    ? Component.translatable("message.animated_vessels.vessel.status.area",
                            areaWidth(), areaDepth())
                    : Component.translatable("message.animated_vessels.vessel.status.no_area");
        }
        if (order != null) {
            return orderRepeats
                    ? Component.translatable("message.animated_vessels.vessel.status.kept_up",
                            order.describe())
                    : order.describe();
        }
        return Component.translatable(following ? "message.animated_vessels.vessel.status.following"
                : "message.animated_vessels.vessel.status.staying");
    }

    private void showHealth(Player player) {
        player.displayClientMessage(Component.translatable("message.animated_vessels.vessel.health",
                Math.round(getHealth()), Math.round(getMaxHealth())), true);
    }

    /**
     * Take the vessel apart: every part, the installed core with its charge,
     * and whatever it carries drop to the ground.
     */
    private void dismantle() {
        dropPartsAndCargo();
        playSound(SoundEvents.ITEM_FRAME_REMOVE_ITEM, 1.0F, 0.8F);
        spawnParticles(ParticleTypes.POOF, 12);
        discard();
    }

    private void dropPartsAndCargo() {
        ItemStack coreStack = coreWithCharge();
        if (!coreStack.isEmpty()) {
            spawnAtLocation(coreStack);
            // The core is emptied once it has dropped.
            core = ItemStack.EMPTY;
        }
        for (BodySlot slot : BodySlot.values()) {
            ItemStack stack = getPartStack(slot);
            if (!stack.isEmpty()) {
                spawnAtLocation(stack.copy());
            }
        }
        dropCargo();
    }

    private void spawnParticles(SimpleParticleType particle, int count) {
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(particle, getX(), getY() + 0.6, getZ(), count,
                    0.3, 0.4, 0.3, 0.02);
        }
    }

    @Override
    protected void dropEquipment() {
        // On death its parts, core and cargo drop too.
        super.dropEquipment();
        // On death, its parts, core and cargo drop as well.
        dropPartsAndCargo();
    }

    // — Social —

    @Override
    public boolean canAttack(LivingEntity target) {
        if (isOwnedBy(target)) {
            return false;
        }
        // Objects.equals treats two null owners as equal, so two ownerless vessels never attack
        // each other. isAlliedTo below requires a non-null owner.
        if (target instanceof AnimatedVessel other && Objects.equals(other.ownerUUID, ownerUUID)) {
            return false;
        }
        return super.canAttack(target);
    }

    @Override
    public boolean isAlliedTo(Entity entity) {
        if (isOwnedBy(entity)) {
            return true;
        }
        // Vessels with the same owner count as allies; ownerless ones do not.
        if (entity instanceof AnimatedVessel other && ownerUUID != null
                && ownerUUID.equals(other.ownerUUID)) {
            return true;
        }
        return super.isAlliedTo(entity);
    }

    /**
     * Try up to 12 random spots a few blocks around the target and move to
     * the first one it can stand at. Returns whether it moved.
     */
    public boolean teleportNear(LivingEntity target) {
        BlockPos center = target.blockPosition();
        for (int attempt = 0; attempt < 12; attempt++) {
            int dx = random.nextIntBetweenInclusive(-3, 3);
            int dy = random.nextIntBetweenInclusive(-1, 1);
            int dz = random.nextIntBetweenInclusive(-3, 3);
            // The spot must be at least 2 blocks out on X or Z. For example, offset (1, 1) is
            // rejected and (2, 0) is accepted.
            if (Math.abs(dx) < 2 && Math.abs(dz) < 2) {
                continue; // too close to the target itself
            }
            BlockPos pos = center.offset(dx, dy, dz);
            if (canStandAt(pos)) {
                moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, getYRot(), getXRot());
                getNavigation().stop();
                return true;
            }
        }
        return false;
    }

    /** Solid ground, room for its body, no liquid. */
    private boolean canStandAt(BlockPos pos) {
        Level level = level();
        BlockPos below = pos.below();
        if (!level.getBlockState(below).isFaceSturdy(level, below, Direction.UP)) {
            return false;
        }
        // The box is the vessel's own current size, placed centred on the candidate block.
        AABB box = getDimensions(getPose()).makeBoundingBox(
                pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        return level.noCollision(this, box) && !level.containsAnyLiquid(box);
    }

    // — Persistence —

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        for (BodySlot slot : BodySlot.values()) {
            // saveOptional also writes empty part slots, which parseOptional reads back as empty.
            tag.put("Part_" + slot.id(), getPartStack(slot).saveOptional(registryAccess()));
        }
        if (ownerUUID != null) {
            tag.putUUID("Owner", ownerUUID);
        }
        tag.putBoolean("Following", following);
        // The chain and its position.
        tag.putInt("ChainIndex", chainIndex);
        // If encoding fails, the key is simply left out, and the vessel loads with an empty chain.
        VesselTask.LIST_CODEC.encodeStart(NbtOps.INSTANCE, chain)
                .result().ifPresent(saved -> tag.put("Chain", saved));
        // The order, repeat flag and area survive unloading too.
        if (order != null) {
            VesselTask.CODEC.encodeStart(NbtOps.INSTANCE, order)
                    .result().ifPresent(saved -> tag.put("Order", saved));
        }
        tag.putBoolean("OrderRepeats", orderRepeats);
        if (areaCornerA != null) {
            tag.putLong("AreaA", areaCornerA.asLong());
        }
        if (areaCornerB != null) {
            tag.putLong("AreaB", areaCornerB.asLong());
        }
        if (depot != null) {
            tag.putLong("Depot", depot.asLong());
        }

        CompoundTag stored = new CompoundTag();
        ContainerHelper.saveAllItems(stored, storage, registryAccess());
        tag.put("Storage", stored);
        tag.put("Fuel", fuelBox.getItem(0).saveOptional(registryAccess()));

        // The charge and water travel inside the saved core stack's CORE_DATA; there is no
        // separate power tag. Loading gets them back through installCore.
        tag.put("Core", coreWithCharge().saveOptional(registryAccess()));
        tag.putInt("PowerTotal", powerTotal);
        tag.putInt("BurnTicks", burnTicks);
        tag.putInt("BurnTotal", burnTotal);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        for (BodySlot slot : BodySlot.values()) {
            this.entityData.set(accessor(slot),
                    ItemStack.parseOptional(registryAccess(), tag.getCompound("Part_" + slot.id())));
        }
        ownerUUID = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;

        // With no saved value it follows, as a new vessel does.
        following = !tag.contains("Following") || tag.getBoolean("Following");
        chain.clear();
        Tag savedChain = tag.get("Chain");
        if (savedChain != null) {
            VesselTask.LIST_CODEC.parse(NbtOps.INSTANCE, savedChain)
                    .result().ifPresent(chain::addAll);
        }
        chainIndex = tag.getInt("ChainIndex");

        Tag savedOrder = tag.get("Order");
        order = savedOrder == null ? null
                : VesselTask.CODEC.parse(NbtOps.INSTANCE, savedOrder).result().orElse(null);
        // Repeating only makes sense with an order, so a lone flag is ignored.
        orderRepeats = order != null && tag.getBoolean("OrderRepeats");
        areaCornerA = tag.contains("AreaA") ? BlockPos.of(tag.getLong("AreaA")) : null;
        areaCornerB = tag.contains("AreaB") ? BlockPos.of(tag.getLong("AreaB")) : null;
        depot = tag.contains("Depot") ? BlockPos.of(tag.getLong("Depot")) : null;

        // loadAllItems sets only the saved slots, so storage is emptied first.
        storage.clear();
        ContainerHelper.loadAllItems(tag.getCompound("Storage"), storage, registryAccess());
        fuelBox.setItem(0, ItemStack.parseOptional(registryAccess(), tag.getCompound("Fuel")));
        burnTicks = tag.getInt("BurnTicks");
        burnTotal = tag.getInt("BurnTotal");
        // Cooking picks up again within a second through findSomethingToCook.
        cookSlot = -1; // the cooking job isn't saved; rescan
        cookTicks = 0;

        // Clear the core and its synced state before reinstalling, so a save without a core leaves
        // none behind. installCore returns early on an empty stack and would otherwise keep
        // whatever was set before.
        core = ItemStack.EMPTY; // let installCore re-derive the synced core
        entityData.set(DATA_CORE, 0);
        entityData.set(DATA_DORMANT, false);
        installCore(ItemStack.parseOptional(registryAccess(), tag.getCompound("Core")));
        // Keep the bar's reference no lower than the current charge.
        powerTotal = Math.max(power, tag.getInt("PowerTotal"));
        // Stats are derived from the parts just loaded. This also clamps the loaded health down to
        // the new maximum.
        applyPartStats();
    }

    // — World —

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Together with setPersistenceRequired, this keeps it loaded however far away players go.
        return false;
    }

    @Override
    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    // — Body sounds follow the chest's material —

    private SoundType bodySound() {
        PartData chest = getPartData(BodySlot.CHEST);
        // Sounds follow the chest's texture block; with no chest, wood sounds are used.
        return chest != null ? chest.textureBlock().defaultBlockState().getSoundType() : SoundType.WOOD;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return bodySound().getHitSound();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return bodySound().getBreakSound();
    }
}
