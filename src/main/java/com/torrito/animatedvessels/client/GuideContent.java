/*
 * Builds the guide book's table of contents once, in a static initializer, as two lists: chapter
 * ids in order, and every page of every chapter in reading order. chapter() sets the current
 * chapter and resets a counter that page() increments, so pages are numbered from 1 within each
 * chapter. The book screen indexes the page list directly. The picture builder later turns a
 * page's picture kind and subject string into a drawing.
 */
package com.torrito.animatedvessels.client;

import com.torrito.animatedvessels.part.PartType;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide book's chapters and pages, in one place. A page is a translatable string plus
 * an optional picture; to translate or reorder the book you edit the lang file and this
 * list.
 */
public final class GuideContent {
    /** What picture a page shows under its text. */
    public enum Picture {
        NONE, RECIPE, PART, ARM_WITH_TOOL, UPGRADE, MOUNT, FIT_TOOL
    }

    /**
     * subject is a recipe id path for RECIPE pages, a PartType constant name for PART pages, and
     * empty for the rest.
     */
    public record Page(String chapter, int number, Picture picture, String subject) {
        /** Lang key of this page's text. */
        public String textKey() { return "guide.animated_vessels." + chapter + "." + number; }
        /**
         * The contents page builds its chapter button labels from the same key, so a chapter's
         * heading and its button read alike.
         */
        public String chapterKey() { return "guide.animated_vessels.chapter." + chapter; }
    }

    private static final List<String> CHAPTERS = new ArrayList<>();
    private static final List<Page> PAGES = new ArrayList<>();
    /**
     * Set by chapter() and read by page() while the static block runs.
     */
    private static String current = "";
    private static int count;

    static {
        // Each call adds the next page to the chapter opened last; page numbers start at 1.
        chapter("news");
        // The news chapter's two pages get the text keys guide.animated_vessels.news.1 and
        // guide.animated_vessels.news.2.
        text(); text();

        chapter("start");
        text();
        text();

        chapter("bench");
        recipe("vessel_workbench_1");
        text();
        text();
        recipe("vessel_workbench_2");
        recipe("vessel_workbench_3");

        chapter("heads");
        part(PartType.COMPANION_HEAD);
        part(PartType.KEEPER_HEAD);
        part(PartType.LOGIC_HEAD);

        chapter("chests");
        part(PartType.CORE_CHEST);
        part(PartType.BULWARK_CHEST);
        part(PartType.CARGO_CHEST);
        part(PartType.WARRIOR_CHEST);
        part(PartType.SMELTING_CHEST);
        part(PartType.SMOKING_CHEST);

        chapter("limbs");
        part(PartType.GIRDLE_WAIST);
        part(PartType.BRACED_WAIST);
        part(PartType.STRIDER_LEG);
        part(PartType.STOMPER_LEG);

        chapter("arms");
        part(PartType.ARM);
        page(Picture.FIT_TOOL, "");
        page(Picture.ARM_WITH_TOOL, "");
        text();
        text();
        text();

        chapter("better");
        text();
        text();
        page(Picture.UPGRADE, "");
        text();
        page(Picture.MOUNT, "");

        chapter("stand");
        recipe("assembly_stand");
        text();

        chapter("power");
        recipe("waking_spark");
        recipe("soul_jar");
        recipe("soul_core");
        text();
        recipe("furnace_core");
        recipe("copper_steam_core");
        text();

        chapter("orders");
        recipe("command_book");
        text();
        text();
        text();
        text();
        recipe("command_rod");
        text();
        text();

        chapter("care");
        text();
        text();
        recipe("guide_book");
        text();
    }

    private static void chapter(String id) {
        CHAPTERS.add(id);
        current = id;
        count = 0;
    }

    private static void page(Picture picture, String subject) {
        // The pre-increment makes the first page after chapter() number 1. In the bench chapter
        // the first recipe is 1, and the two text pages are 2 and 3.
        PAGES.add(new Page(current, ++count, picture, subject));
    }

    private static void text() { page(Picture.NONE, ""); }
    private static void recipe(String name) { page(Picture.RECIPE, name); }
    /**
     * Stores the constant's name so that GuidePicture can turn it back with PartType.valueOf.
     */
    private static void part(PartType type) { page(Picture.PART, type.name()); }

    public static List<String> chapters() { return CHAPTERS; }
    public static List<Page> pages() { return PAGES; }

    /**
     * Returns an index into pages(), not a page number: bench starts at index 4, after the two
     * news pages and the two start pages. An unknown chapter falls back to index 0.
     */
    public static int firstPageOf(String chapter) {
        for (int i = 0; i < PAGES.size(); i++) {
            if (PAGES.get(i).chapter().equals(chapter)) return i;
        }
        return 0;
    }

    private GuideContent() {}
}
