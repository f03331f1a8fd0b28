// Stand-in for the Minecraft client and the NeoForge loader
package net.minecraft.server;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.jar.JarFile;
import java.util.stream.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.items.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

public final class ConsoleGame {
  private static final String MOD_ID = "animated_vessels";
  private static final String HELP = """
      help                                  the commands
      creative [tab]                        the creative tabs, or one tab's items numbered
      pick <tab> <n> | give <item> [count]  put a creative-tab item / any registered item in the hand
      enchant <enchantment> <level>         enchant the held item
      select <0-8> | offhand | inv          choose the hotbar slot / swap hands / list the inventory
      setblock x y z <block>[k=v,...] | fill x1 y1 z1 x2 y2 z2 <block>
      summon <type> x y z [tame]            a mob; tame = owned by the player
      tp x y z | look x y z | sneak on|off
      use | use x y z [face] | use entity <id>   right-click the air / a block / an entity
      attack <id> | break x y z             left-click an entity / break a block as the player
      say <text>                            public chat
      tick [n]                              n server ticks (default 1)
      entities | show x y z | data <id>     entities; a block and its container; an entity's saved NBT
      screen | mouse x y | click <n> | slot <n> [right|shift] | type <text> | key <code> | close
      scroll <amount>                       turn the mouse wheel over the open screen at the mouse
      tooltip                               the held item's name and tooltip
      render                                run every entity and block-entity renderer; print what they drew
      reload                                save every entity and block entity to NBT and load them back
      quit""";

  private static boolean loaded;

  public final MinecraftServer server;
  public final ServerLevel level;
  public final ServerPlayer player;
  public final ClientLevel clientLevel;
  public final LocalPlayer localPlayer;
  private int mouseX;
  private int mouseY;

  public static void main(String[] args) throws IOException {
    ConsoleGame game = new ConsoleGame();
    System.out.println("Animated Vessels console game. Type help for the commands.");
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = in.readLine()) != null; ) {
      if (line.isBlank() || line.startsWith("#")) continue;
      System.out.println("> " + line.strip());
      if (!game.run(line)) break;
    }
  }

  public ConsoleGame() {
    loadMod();
    server = new MinecraftServer();
    level = server.overworld();
    player = new ServerPlayer(server, level);
    server.getPlayerList().add(player);
    level.addFreshEntity(player);
    player.setPos(0.5, 64, 0.5);
    clientLevel = new ClientLevel(level);
    localPlayer = new LocalPlayer(clientLevel, player);
    Minecraft mc = Minecraft.getInstance();
    mc.level = clientLevel;
    mc.player = localPlayer;
    mc.screen = null;
  }

  private static synchronized void loadMod() {
    if (loaded) return;
    loaded = true;
    System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    for (Class<?> vanilla : List.of(Blocks.class, Items.class, EntityType.class, BlockEntityType.class,
        MenuType.class, DataComponents.class, CreativeModeTabs.class, Attributes.class)) {
      try {
        Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
    }
    IEventBus modBus = BusBuilder.builder().build();
    ModContainer container = new ModContainer(MOD_ID);
    for (Class<?> modClass : findModClasses()) {
      try {
        // Only a public constructor taking exactly an IEventBus and then a ModContainer is
        // accepted, whereas NeoForge also accepts other combinations of such parameters, including
        // none.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
      }
    }
    // Only these mod-bus events are posted, in this order: each once, except RegisterEvent, which
    // goes once per built-in registry. Setup events that NeoForge also fires, such as
    // FMLCommonSetupEvent, are not posted here.
    for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry.key(), registry));
    modBus.post(new EntityAttributeCreationEvent());
    modBus.post(new RegisterPayloadHandlersEvent());
    modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
    modBus.post(new EntityRenderersEvent.RegisterRenderers());
    modBus.post(new RegisterMenuScreensEvent());
    modBus.post(new RegisterColorHandlersEvent.Item(Minecraft.getInstance().getItemColors()));
  }

  private static List<Class<?>> findModClasses() {
    List<Class<?>> found = new ArrayList<>();
    byte[] marker = "Lnet/neoforged/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    ClassLoader loader = ConsoleGame.class.getClassLoader();
    try {
      for (URL toml : java.util.Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
        for (String name : classNames(toml)) {
          try (InputStream in = loader.getResourceAsStream(name)) {
            if (in == null || indexOf(in.readAllBytes(), marker) < 0) continue;
            Class<?> type = Class.forName(name.replace('/', '.').replace(".class", ""), false, loader);
            net.neoforged.fml.common.Mod mod = type.getAnnotation(net.neoforged.fml.common.Mod.class);
            // The annotation's dist is not checked, so client-only and server-only entry classes
            // are all constructed, unlike NeoForge, which skips those meant for the other side.
            if (mod != null && mod.value().equals(MOD_ID)) found.add(type);
          }
        }
      }
    } catch (IOException | ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
    found.sort((a, b) -> a.getName().compareTo(b.getName()));
    return found;
  }

  private static List<String> classNames(URL toml) throws IOException {
    String url = toml.toString();
    String rootUrl = url.substring(0, url.length() - "META-INF/neoforge.mods.toml".length());
    if (rootUrl.startsWith("jar:file:")) {
      try (JarFile jar = new JarFile(new File(java.net.URI.create(rootUrl.substring(4, rootUrl.length() - 2))))) {
        return jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).toList();
      }
    }
    Path root = Path.of(java.net.URI.create(rootUrl));
    try (Stream<Path> files = Files.walk(root)) {
      return files.filter(p -> p.toString().endsWith(".class"))
          .map(p -> root.relativize(p).toString().replace(File.separatorChar, '/')).toList();
    }
  }

  private static int indexOf(byte[] data, byte[] part) {
    outer:
    for (int i = 0; i + part.length <= data.length; i++) {
      for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
      return i;
    }
    return -1;
  }

  public boolean run(String line) {
    String[] a = line.strip().split("\\s+");
    try {
      if (!command(a, line.strip())) return false;
    } catch (RuntimeException e) {
      System.out.println("error: " + e);
    }
    frame();
    if (!level.particlesToPlayer.isEmpty()) System.out.println("[particles] " + level.particlesToPlayer.entrySet().stream()
        .map(e -> e.getKey() + " " + e.getValue()).collect(Collectors.joining(", ")));
    level.particlesToPlayer.clear();
    return true;
  }

  public void play(String script) {
    for (String line : script.split("\n")) {
      if (!line.isBlank() && !line.startsWith("#")) run(line);
    }
  }

  private boolean command(String[] a, String line) {
    switch (a[0]) {
      case "help" -> System.out.println(HELP);
      case "quit" -> { return false; }
      case "creative" -> creative(a);
      case "pick" -> hold(tabItems(tab(a[1])).get(Integer.parseInt(a[2])).copy());
      case "give" -> hold(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1])),
          a.length > 2 ? Integer.parseInt(a[2]) : 1));
      case "enchant" -> player.getMainHandItem().enchant(level.registryAccess()
          .lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(net.minecraft.resources.ResourceKey.create(
              Registries.ENCHANTMENT, ResourceLocation.parse(a[1]))), Integer.parseInt(a[2]));
      case "select" -> player.getInventory().selected = Integer.parseInt(a[1]);
      case "offhand" -> {
        ItemStack main = player.getMainHandItem();
        player.setItemInHand(InteractionHand.MAIN_HAND, player.getOffhandItem());
        player.setItemInHand(InteractionHand.OFF_HAND, main);
      }
      case "inv" -> inventory();
      case "setblock" -> level.setBlock(pos(a, 1), state(a[4]), Block.UPDATE_ALL);
      case "fill" -> {
        BlockPos p1 = pos(a, 1), p2 = pos(a, 4);
        BlockState state = state(a[7]);
        for (BlockPos p : BlockPos.betweenClosed(p1, p2)) level.setBlock(p.immutable(), state, Block.UPDATE_ALL);
      }
      case "summon" -> summon(a);
      case "tp" -> player.teleportTo(d(a[1]), d(a[2]), d(a[3]));
      case "look" -> player.lookAt(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor.EYES,
          new Vec3(d(a[1]), d(a[2]), d(a[3])));
      case "sneak" -> player.setShiftKeyDown(a[1].equals("on"));
      case "use" -> use(a);
      case "attack" -> player.attack(entity(a[1]));
      case "break" -> breakBlock(pos(a, 1));
      case "say" -> say(line.substring(3).strip());
      case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
      case "entities" -> entities();
      case "show" -> show(pos(a, 1));
      case "data" -> System.out.println(entity(a[1]).saveWithoutId(new CompoundTag()));
      case "screen" -> screen();
      case "mouse" -> { mouseX = Integer.parseInt(a[1]); mouseY = Integer.parseInt(a[2]); }
      case "click" -> click(Integer.parseInt(a[1]));
      case "slot" -> slot(a);
      case "type" -> { Screen s = needScreen(); for (char c : line.substring(4).strip().toCharArray()) s.charTyped(c, 0); }
      case "scroll" -> needScreen().mouseScrolled(mouseX, mouseY, 0, d(a[1]));
      case "key" -> needScreen().keyPressed(Integer.parseInt(a[1]), 0, 0);
      case "close" -> needScreen().onClose();
      case "tooltip" -> tooltip();
      case "render" -> Minecraft.getInstance().renderReport().forEach(System.out::println);
      case "reload" -> reload();
      default -> System.out.println("unknown command: " + a[0] + " (try help)");
    }
    return true;
  }

  private static double d(String s) {
    return Double.parseDouble(s);
  }

  private static BlockPos pos(String[] a, int i) {
    return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
  }

  private void hold(ItemStack stack) {
    player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    System.out.println("holding " + describe(stack));
  }

  private static String describe(ItemStack stack) {
    return stack.isEmpty() ? "nothing" : stack.getCount() + " " + stack.getHoverName().getString()
        + " (" + BuiltInRegistries.ITEM.getKey(stack.getItem()) + ")";
  }

  private static CreativeModeTab tab(String id) {
    return BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse(id));
  }

  private List<ItemStack> tabItems(CreativeModeTab tab) {
    tab.buildContents(new CreativeModeTab.ItemDisplayParameters(level.enabledFeatures(), false, level.registryAccess()));
    return List.copyOf(tab.getDisplayItems());
  }

  private void creative(String[] a) {
    if (a.length == 1) {
      for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
        System.out.println(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + "  " + tab.getDisplayName().getString());
      }
      return;
    }
    List<ItemStack> items = tabItems(tab(a[1]));
    for (int i = 0; i < items.size(); i++) System.out.println(i + ": " + describe(items.get(i)));
  }

  private void inventory() {
    var inv = player.getInventory();
    for (int i = 0; i < inv.items.size(); i++) {
      ItemStack stack = inv.getItem(i);
      if (!stack.isEmpty()) System.out.println(i + (i == inv.selected ? "*" : "") + ": " + describe(stack));
    }
    System.out.println("offhand: " + describe(player.getOffhandItem()));
  }

  private static BlockState state(String spec) {
    int bracket = spec.indexOf('[');
    String id = bracket < 0 ? spec : spec.substring(0, bracket);
    Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(id));
    BlockState state = block.defaultBlockState();
    if (bracket >= 0) {
      for (String kv : spec.substring(bracket + 1, spec.length() - 1).split(",")) {
        String[] p = kv.split("=");
        Property<?> property = block.getStateDefinition().getProperty(p[0]);
        state = withValue(state, property, p[1]);
      }
    }
    return state;
  }

  private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
    return state.setValue(property, property.getValue(value).orElseThrow());
  }

  private void summon(String[] a) {
    EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(a[1]));
    Entity entity = type.create(level);
    entity.moveTo(d(a[2]), d(a[3]), d(a[4]), 0, 0);
    if (a.length > 5 && a[5].equals("tame") && entity instanceof TamableAnimal tamable) tamable.tame(player);
    level.addFreshEntity(entity);
    System.out.println("summoned " + entity.getId() + " " + entity.getName().getString());
  }

  private Entity entity(String id) {
    Entity entity = level.getEntity(Integer.parseInt(id));
    if (entity == null) throw new IllegalArgumentException("no entity " + id);
    return entity;
  }

  private void use(String[] a) {
    if (a.length == 1) {
      for (InteractionHand hand : InteractionHand.values()) {
        localPlayer.getItemInHand(hand).use(clientLevel, localPlayer, hand);
        // The next hand is tried only when the server side passes and the client-side result is
        // ignored, whereas the game decides from the client's own result.
        if (player.getItemInHand(hand).use(level, player, hand).getResult().consumesAction()) return;
      }
    } else if (a[1].equals("entity")) {
      Entity target = entity(a[2]);
      for (InteractionHand hand : InteractionHand.values()) {
        localPlayer.interactOn(target, hand);
        if (player.interactOn(target, hand).consumesAction()) return;
      }
    } else {
      BlockPos pos = pos(a, 1);
      Direction face = a.length > 4 ? Direction.byName(a[4]) : Direction.UP;
      BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos).relative(face, 0.5), face, pos, false);
      for (InteractionHand hand : InteractionHand.values()) {
        useOn(clientLevel, localPlayer, hand, hit);
        if (useOn(level, player, hand, hit).consumesAction()) return;
      }
    }
  }

  private static InteractionResult useOn(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
    ItemStack stack = player.getItemInHand(hand);
    BlockState state = level.getBlockState(hit.getBlockPos());
    if (!stack.isEmpty()) {
      InteractionResult first = stack.onItemUseFirst(new UseOnContext(player, hand, hit));
      if (first != InteractionResult.PASS) return first;
    }
    // Unlike NeoForge, the items' doesSneakBypassUse is not consulted here, and no
    // PlayerInteractEvent.RightClickBlock is posted before onItemUseFirst.
    boolean bypass = player.isSecondaryUseActive() && !(player.getMainHandItem().isEmpty() && player.getOffhandItem().isEmpty());
    if (!bypass) {
      ItemInteractionResult result = state.useItemOn(stack, level, player, hand, hit);
      if (result.consumesAction()) return result.result();
      if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
        InteractionResult plain = state.useWithoutItem(level, player, hit);
        if (plain.consumesAction()) return plain;
      }
    }
    if (!stack.isEmpty()) {
      InteractionResult used = stack.useOn(new UseOnContext(player, hand, hit));
      if (used.consumesAction()) return used;
      return stack.use(level, player, hand).getResult();
    }
    return InteractionResult.PASS;
  }

  private void breakBlock(BlockPos pos) {
    BlockState state = level.getBlockState(pos);
    state.getBlock().playerWillDestroy(level, pos, state, player);
    // No BlockEvent.BreakEvent is posted and the held tool takes no wear, since playerDestroy gets
    // a copy and mineBlock is not called, unlike a real break.
    if (level.removeBlock(pos, false) && (!state.requiresCorrectToolForDrops() || player.getMainHandItem().isCorrectToolForDrops(state))) {
      state.getBlock().playerDestroy(level, player, pos, state, level.getBlockEntity(pos), player.getMainHandItem().copy());
    }
    System.out.println("broke " + state.getBlock().getName().getString());
  }

  private void say(String text) {
    Component message = Component.literal(text);
    // The text is printed before the ServerChatEvent is posted, so a listener that cancels the
    // event or changes its message does not change what appears, unlike a server broadcast.
    System.out.println("[chat] <" + player.getName().getString() + "> " + text);
    NeoForge.EVENT_BUS.post(new ServerChatEvent(player, text, message));
  }

  public void tick(int n) {
    for (int i = 0; i < n; i++) {
      // Ticks run back to back without the server's 50 ms pacing, and the time-left supplier
      // always answers true.
      NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(() -> true, server));
      server.tickServer(() -> true);
      NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(() -> true, server));
      frame();
    }
  }

  /** A client frame: the menus synced as the network does, and the open screen ticked. */
  private void frame() {
    syncMenus();
    Screen screen = Minecraft.getInstance().screen;
    if (screen != null) screen.tick();
  }

  private void entities() {
    for (Entity e : level.getAllEntities()) {
      String health = e instanceof LivingEntity living ? " health " + living.getHealth() : "";
      String owner = e instanceof OwnableEntity own && own.getOwnerUUID() != null ? " owned" : "";
      System.out.printf(Locale.ROOT, "%d %s \"%s\" at %.1f %.1f %.1f%s%s%n", e.getId(),
          BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()), e.getName().getString(),
          e.getX(), e.getY(), e.getZ(), health, owner);
    }
  }

  private void show(BlockPos pos) {
    BlockState state = level.getBlockState(pos);
    System.out.println(pos.toShortString() + ": " + state);
    IItemHandler items = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
    if (items != null) {
      for (int i = 0; i < items.getSlots(); i++) {
        if (!items.getStackInSlot(i).isEmpty()) System.out.println("  " + i + ": " + describe(items.getStackInSlot(i)));
      }
    }
    BlockEntity be = level.getBlockEntity(pos);
    if (be != null) System.out.println("  " + be.saveWithoutMetadata(level.registryAccess()));
  }

  private Screen needScreen() {
    Screen screen = Minecraft.getInstance().screen;
    if (screen == null) throw new IllegalStateException("no screen is open");
    return screen;
  }

  private void screen() {
    Screen screen = Minecraft.getInstance().screen;
    if (screen == null) {
      System.out.println("[screen] none");
      return;
    }
    Minecraft.getInstance().drawScreen(mouseX, mouseY).forEach(l -> System.out.println("[screen] " + l));
  }

  private void click(int n) {
    Minecraft.getInstance().clickWidget(n);
  }

  private void slot(String[] a) {
    if (!(needScreen() instanceof AbstractContainerScreen<?> screen)) throw new IllegalStateException("no slots here");
    int slot = Integer.parseInt(a[1]);
    String how = a.length > 2 ? a[2] : "";
    ClickType type = how.equals("shift") ? ClickType.QUICK_MOVE : ClickType.PICKUP;
    player.containerMenu.clicked(slot, how.equals("right") ? 1 : 0, type, player);
    System.out.println("carrying " + describe(player.containerMenu.getCarried()));
  }

  private void tooltip() {
    ItemStack stack = player.getMainHandItem();
    for (Component line : stack.getTooltipLines(Item.TooltipContext.of(level), player, TooltipFlag.Default.NORMAL)) {
      System.out.println(line.getString());
    }
  }

  /**
   * Direct copies stand in for the container packets. Slot items outside the player's Inventory,
   * the data slots and the carried stack go straight into the client menu. This happens only while
   * a menu other than the player's own inventory menu is open, so that menu is never synced here.
   */
  private void syncMenus() {
    AbstractContainerMenu serverMenu = player.containerMenu;
    AbstractContainerMenu clientMenu = localPlayer.containerMenu;
    if (serverMenu == player.inventoryMenu || serverMenu == null || clientMenu == null) return;
    serverMenu.broadcastChanges();
    for (int i = 0; i < serverMenu.slots.size() && i < clientMenu.slots.size(); i++) {
      if (!(clientMenu.slots.get(i).container instanceof Inventory)) clientMenu.slots.get(i).set(serverMenu.slots.get(i).getItem().copy());
    }
    serverMenu.copyDataTo(clientMenu);
    clientMenu.setCarried(serverMenu.getCarried());
  }

  private void reload() {
    int count = 0;
    for (Entity e : List.copyOf(level.getAllEntities())) {
      if (e instanceof Player) continue;
      CompoundTag tag = e.saveWithoutId(new CompoundTag());
      Entity fresh = e.getType().create(level);
      e.discard();
      fresh.load(tag);
      level.addFreshEntity(fresh);
      count++;
    }
    for (BlockEntity be : List.copyOf(level.getBlockEntities())) {
      CompoundTag tag = be.saveWithFullMetadata(level.registryAccess());
      BlockEntity fresh = BlockEntity.loadStatic(be.getBlockPos(), be.getBlockState(), tag, level.registryAccess());
      level.setBlockEntity(fresh);
      count++;
    }
    System.out.println("reloaded " + count);
  }
}
