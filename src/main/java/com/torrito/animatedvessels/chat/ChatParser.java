package com.torrito.animatedvessels.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Reads what an owner says in chat: who is spoken to (a vessel's name, with
 * small typos allowed, or everyone) and what is asked, from keywords.
 */
public final class ChatParser {
    /** Words that may come before a name that still opens the sentence. */
    private static final Set<String> OPENERS = Set.of(
            "hey", "hi", "hello", "oh", "ok", "okay", "yo", "so", "well", "please", "now", "alright", "dear");

    /** Words that speak to every vessel at once. */
    private static final Set<String> EVERYONE = Set.of(
            "everyone", "everybody", "all", "yall", "vessels", "golems");

    /**
     * The keywords of each intent, in the order they are tried: staying
     * before stopping ("stop following me" means stay), orders before
     * talk ("hi, follow me" is an order).
     */
    private static final Map<Intent, List<String>> KEYWORDS = new LinkedHashMap<>();

    static {
        KEYWORDS.put(Intent.STAY, List.of("stay", "wait", "remain", "sit", "stay put", "hold position",
                "stand still", "dont move", "dont follow", "stop following", "quit following"));
        KEYWORDS.put(Intent.STOP, List.of("stop", "halt", "cease", "quit", "cancel", "enough", "abort",
                "stand down"));
        KEYWORDS.put(Intent.FOLLOW, List.of("follow", "following", "come", "heel", "with me", "this way"));
        KEYWORDS.put(Intent.UNLOAD, List.of("unload", "deposit", "empty", "dump", "stash", "store",
                "put away", "drop off"));
        KEYWORDS.put(Intent.GO_THERE, List.of("go there", "move there", "walk there", "run there", "head there",
                "get there", "over there", "right there", "go over", "go that way"));
        KEYWORDS.put(Intent.CHOP, List.of("chop", "chopping", "cut", "fell", "lumber", "lumberjack", "wood",
                "woods", "tree", "trees", "log", "logs", "timber"));
        KEYWORDS.put(Intent.FARM, List.of("farm", "farming", "harvest", "harvesting", "crop", "crops", "wheat",
                "reap", "field", "fields"));
        KEYWORDS.put(Intent.SHEAR, List.of("shear", "shearing", "sheep", "wool", "fleece"));
        KEYWORDS.put(Intent.MINE, List.of("mine", "mining", "ore", "ores", "stone", "quarry", "rock", "rocks",
                "cobblestone"));
        KEYWORDS.put(Intent.DIG, List.of("dig", "digging", "shovel", "dirt", "sand", "gravel", "excavate"));
        KEYWORDS.put(Intent.COLLECT, List.of("collect", "collecting", "gather", "gathering", "pick up", "grab",
                "loot", "items", "drops", "clean up"));
        KEYWORDS.put(Intent.GUARD, List.of("guard", "guarding", "protect", "defend", "patrol", "fight", "attack",
                "keep watch"));
        KEYWORDS.put(Intent.STATUS, List.of("status", "report", "how are you", "what are you doing",
                "hows it going", "how is it going", "whats up", "you ok", "health"));
        KEYWORDS.put(Intent.THANKS, List.of("thanks", "thank", "thx", "ty", "cheers", "good job", "well done",
                "nice work", "good work", "great work"));
        KEYWORDS.put(Intent.HELLO, List.of("hello", "hi", "hey", "heya", "hiya", "greetings", "yo", "howdy",
                "good morning", "good evening", "good day", "hallo"));
    }

    /** What the speaker wants. */
    public enum Intent {
        HELLO, THANKS, STATUS, FOLLOW, STAY, STOP, UNLOAD, GO_THERE,
        CHOP, FARM, SHEAR, MINE, DIG, COLLECT, GUARD, UNKNOWN
    }

    /**
     * Where a name was found: the edits it took ({@code typos}), whether it
     * opens the sentence ({@code leading}), and the words it covers, from
     * {@code start} up to but not including {@code end}.
     */
    public record NameMatch(int typos, boolean leading, int start, int end) {
        boolean covers(int index) {
            return index >= start && index < end;
        }
    }

    /** What was read from the words. */
    public record Reading(Intent intent) {}

    private ChatParser() {}

    /** The text's words, lower-case, without punctuation (apostrophes are dropped: "don't" is "dont"). */
    public static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        String plain = text.toLowerCase(Locale.ROOT).replace("'", "").replace("\u2019", "");
        for (String word : plain.split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * The name in the words, each of its words allowed a typo or two by its
     * length; the match with the fewest typos wins, an opening one on a tie.
     * Null if the name is not there.
     */
    @Nullable
    public static NameMatch findName(List<String> words, String name) {
        List<String> nameWords = words(name);
        int length = nameWords.size();
        if (length == 0) {
            return null;
        }
        NameMatch best = null;
        for (int start = 0; start + length <= words.size(); start++) {
            int typos = 0;
            for (int i = 0; i < length && typos >= 0; i++) {
                int edits = typos(words.get(start + i), nameWords.get(i));
                typos = edits >= 0 ? typos + edits : -1;
            }
            if (typos < 0) {
                continue;
            }
            boolean leading = opensSentence(words, start);
            if (best == null || typos < best.typos() || (typos == best.typos() && leading && !best.leading())) {
                best = new NameMatch(typos, leading, start, start + length);
            }
        }
        return best;
    }

    /** A word that speaks to everyone ("everyone", "all", …), or null. */
    @Nullable
    public static NameMatch findEveryone(List<String> words) {
        for (int i = 0; i < words.size(); i++) {
            if (EVERYONE.contains(words.get(i))) {
                return new NameMatch(0, opensSentence(words, i), i, i + 1);
            }
        }
        return null;
    }

    /** The intent of the words, leaving the name out; UNKNOWN when no keyword is there. */
    public static Reading read(List<String> words, @Nullable NameMatch match) {
        StringBuilder said = new StringBuilder(" ");
        for (int i = 0; i < words.size(); i++) {
            if (match == null || !match.covers(i)) {
                said.append(words.get(i)).append(' ');
            }
        }
        String text = said.toString();
        for (Map.Entry<Intent, List<String>> entry : KEYWORDS.entrySet()) {
            for (String keyword : entry.getValue()) {
                if (text.contains(" " + keyword + " ")) {
                    return new Reading(entry.getKey());
                }
            }
        }
        return new Reading(Intent.UNKNOWN);
    }

    /**
     * The typos in a word said for a word of a name, or -1 when it is too far
     * off: two-letter words must be spelled right, short ones may have one
     * typo after a right first letter, longer ones one, and long ones two.
     */
    private static int typos(String said, String wanted) {
        int edits = distance(said, wanted);
        int allowed = wanted.length() <= 2 ? 0 : wanted.length() <= 7 ? 1 : 2;
        boolean shortWord = wanted.length() <= 4;
        if (edits > allowed || (shortWord && edits > 0 && (said.isEmpty() || said.charAt(0) != wanted.charAt(0)))) {
            return -1;
        }
        return edits;
    }

    private static boolean opensSentence(List<String> words, int start) {
        for (int i = 0; i < start; i++) {
            if (!OPENERS.contains(words.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** Edits between two words: insertions, deletions, changes and swaps of neighbours. */
    private static int distance(String a, String b) {
        int[][] d = new int[a.length() + 1][b.length() + 1];
        for (int i = 0; i <= a.length(); i++) {
            d[i][0] = i;
        }
        for (int j = 0; j <= b.length(); j++) {
            d[0][j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                d[i][j] = Math.min(Math.min(d[i - 1][j] + 1, d[i][j - 1] + 1), d[i - 1][j - 1] + cost);
                if (i > 1 && j > 1 && a.charAt(i - 1) == b.charAt(j - 2) && a.charAt(i - 2) == b.charAt(j - 1)) {
                    d[i][j] = Math.min(d[i][j], d[i - 2][j - 2] + 1);
                }
            }
        }
        return d[a.length()][b.length()];
    }
}
