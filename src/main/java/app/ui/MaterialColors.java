/*
 * Builds palettes of mapped color resources. createPalette passes each entry of a list through a
 * ColorMapper bound to the application instance, keeping input order, and wraps the result in a
 * MaterialColors that records the list and its size. At class initialization two static blocks run
 * in textual order. The first maps the 200, 400, 500, 600, 700, 800 and 900 shade lists of
 * eighteen hues and assigns allColors from the 500 to 800 lists joined together. The second maps a
 * 256-entry list that holds every shade of nineteen hues plus white and black.
 */
package app.ui;

import app.core.ColorResources;
import com.seldelin.shared.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Holds one mapped palette: the colors list and its size, captured once at construction. The class
 * is final and has no mutators, but the final modifiers fix only the references. The warning
 * suppression covers the raw List types used throughout, so element types are not checked at
 * compile time.
 */
@SuppressWarnings("ALL")
public final class MaterialColors {
    /**
     * Mapped entries, in the same order as the input list given to createPalette. For palettes
     * built there this is the list returned by Collectors.toList, whose mutability the stream API
     * does not guarantee.
     */
    public final List colors;

    /**
     * Takes the list as given without copying it, so the caller and this object share it. A null
     * list throws NullPointerException at the size call.
     */
    public MaterialColors(List colors) {
        this.colors = colors;
        // count is a snapshot: if the shared list is later changed, count no longer equals
        // colors.size(). For allColors it is 72, from four shade lists of eighteen hues each.
        count = colors.size();
        // the seeded generator is created but not kept
        new Random(System.currentTimeMillis());
    }

    /**
     * Maps every element of colors through one ColorMapper and wraps the results; an empty input
     * yields a palette with count 0. Stream.map keeps the encounter order of a list, so palette
     * index i holds the mapping of input index i.
     */
    public static MaterialColors createPalette(List colors) {
        // Read on each call, so the palettes built during class initialization capture whatever
        // BaseApplication.instance holds when MaterialColors is first initialized.
        final BaseApplication app = BaseApplication.instance;

        // One ColorMapper instance serves every element of this call, and each palette gets a new
        // one. The cast turns the collector's result back into the raw List type.
        List palette = (List) colors.stream().map(new ColorMapper(app)).collect(Collectors.toList());
        return new MaterialColors(palette);
    }

    /**
     * Blank static final, assigned exactly once at the end of the first static block. Code in that
     * block that runs before the assignment must not read it.
     */
    public static final MaterialColors allColors;

    static {
        // Static initializers run top to bottom when the class is initialized. Each createPalette
        // call here maps an eighteen-hue list in the order amber through yellow; grey is not in
        // these lists.
        createPalette(Arrays.asList(ColorResources.md_amber_200, ColorResources.md_blue_200,
                ColorResources.md_blue_grey_200, ColorResources.md_brown_200, ColorResources.md_cyan_200,
                ColorResources.md_deep_orange_200, ColorResources.md_deep_purple_200, ColorResources.md_green_200,
                ColorResources.md_indigo_200, ColorResources.md_light_blue_200, ColorResources.md_light_green_200,
                ColorResources.md_lime_200, ColorResources.md_orange_200, ColorResources.md_pink_200, ColorResources.md_purple_200,
                ColorResources.md_red_200, ColorResources.md_teal_200, ColorResources.md_yellow_200));

        // Same eighteen hues at the 400 shade and in the same order as the 200 list, so index k
        // names the same hue in every shade list.
        createPalette(Arrays.asList(ColorResources.md_amber_400, ColorResources.md_blue_400,
                ColorResources.md_blue_grey_400, ColorResources.md_brown_400, ColorResources.md_cyan_400,
                ColorResources.md_deep_orange_400, ColorResources.md_deep_purple_400, ColorResources.md_green_400,
                ColorResources.md_indigo_400, ColorResources.md_light_blue_400, ColorResources.md_light_green_400,
                ColorResources.md_lime_400, ColorResources.md_orange_400, ColorResources.md_pink_400, ColorResources.md_purple_400,
                ColorResources.md_red_400, ColorResources.md_teal_400, ColorResources.md_yellow_400));

        // Kept in a local because this raw list, not its mapped palette, is reused below to build
        // finalColors.
        final List cgm500 = Arrays.asList(ColorResources.md_amber_500, ColorResources.md_blue_500,
                ColorResources.md_blue_grey_500, ColorResources.md_brown_500, ColorResources.md_cyan_500,
                ColorResources.md_deep_orange_500, ColorResources.md_deep_purple_500, ColorResources.md_green_500,
                ColorResources.md_indigo_500, ColorResources.md_light_blue_500, ColorResources.md_light_green_500,
                ColorResources.md_lime_500, ColorResources.md_orange_500, ColorResources.md_pink_500, ColorResources.md_purple_500,
                ColorResources.md_red_500, ColorResources.md_teal_500, ColorResources.md_yellow_500);

        createPalette(cgm500);

        // Also kept as a raw list for the concatenation into finalColors.
        final List cgm600 = Arrays.asList(ColorResources.md_amber_600, ColorResources.md_blue_600,
                ColorResources.md_blue_grey_600, ColorResources.md_brown_600, ColorResources.md_cyan_600,
                ColorResources.md_deep_orange_600, ColorResources.md_deep_purple_600, ColorResources.md_green_600,
                ColorResources.md_indigo_600, ColorResources.md_light_blue_600, ColorResources.md_light_green_600,
                ColorResources.md_lime_600, ColorResources.md_orange_600, ColorResources.md_pink_600, ColorResources.md_purple_600,
                ColorResources.md_red_600, ColorResources.md_teal_600, ColorResources.md_yellow_600);

        createPalette(cgm600);

        // Also kept as a raw list for the concatenation into finalColors.
        final List cgm700 = Arrays.asList(ColorResources.md_amber_700, ColorResources.md_blue_700,
                ColorResources.md_blue_grey_700, ColorResources.md_brown_700, ColorResources.md_cyan_700,
                ColorResources.md_deep_orange_700, ColorResources.md_deep_purple_700, ColorResources.md_green_700,
                ColorResources.md_indigo_700, ColorResources.md_light_blue_700, ColorResources.md_light_green_700,
                ColorResources.md_lime_700, ColorResources.md_orange_700, ColorResources.md_pink_700, ColorResources.md_purple_700,
                ColorResources.md_red_700, ColorResources.md_teal_700, ColorResources.md_yellow_700);

        createPalette(cgm700);

        // Also kept as a raw list for the concatenation into finalColors.
        final List cgm800 = Arrays.asList(ColorResources.md_amber_800, ColorResources.md_blue_800,
                ColorResources.md_blue_grey_800, ColorResources.md_brown_800, ColorResources.md_cyan_800,
                ColorResources.md_deep_orange_800, ColorResources.md_deep_purple_800, ColorResources.md_green_800,
                ColorResources.md_indigo_800, ColorResources.md_light_blue_800, ColorResources.md_light_green_800,
                ColorResources.md_lime_800, ColorResources.md_orange_800, ColorResources.md_pink_800, ColorResources.md_purple_800,
                ColorResources.md_red_800, ColorResources.md_teal_800, ColorResources.md_yellow_800);

        createPalette(cgm800);

        // The 900 shades are not part of allColors; only the 500 through 800 lists are
        // concatenated below.
        createPalette(Arrays.asList(ColorResources.md_amber_900, ColorResources.md_blue_900,
                ColorResources.md_blue_grey_900, ColorResources.md_brown_900, ColorResources.md_cyan_900,
                ColorResources.md_deep_orange_900, ColorResources.md_deep_purple_900, ColorResources.md_green_900,
                ColorResources.md_indigo_900, ColorResources.md_light_blue_900, ColorResources.md_light_green_900,
                ColorResources.md_lime_900, ColorResources.md_orange_900, ColorResources.md_pink_900, ColorResources.md_purple_900,
                ColorResources.md_red_900, ColorResources.md_teal_900, ColorResources.md_yellow_900));

        // A new ArrayList is needed because Arrays.asList returns fixed-size lists, so addAll
        // cannot append to cgm500 itself.
        final List finalColors = new ArrayList();
        finalColors.addAll(cgm500);
        finalColors.addAll(cgm600);
        finalColors.addAll(cgm700);
        // The order is shade-major: indices 0 to 17 are the 500 hues, 18 to 35 the 600s, 36 to 53
        // the 700s and 54 to 71 the 800s. For example, index 19 is blue at 600 (18 plus hue index
        // 1).
        finalColors.addAll(cgm800);

        // Maps the 72 raw resources in one pass and stores the palette in the single static field
        // that these blocks fill.
        allColors = createPalette(finalColors);
    }

    /**
     * Declared after the first static block but assigned only in the constructor, so the instances
     * built in that block still have it set.
     */
    public final int count;

    static {

        // A boxed Integer array, so Arrays.asList yields one list element per color; with an int[]
        // it would yield a one-element list holding the array. White and black come first, then
        // each hue's shades from 50 to 900, followed by a100, a200, a400 and a700 for hues that
        // have accent shades. Blue grey, brown and grey have ten entries each and the other
        // sixteen hues fourteen each, giving 2 + 30 + 224 = 256.
        Integer everyColor[] = {

                ColorResources.md_white, ColorResources.md_black,

                ColorResources.md_amber_50, ColorResources.md_amber_100, ColorResources.md_amber_200,
                ColorResources.md_amber_300, ColorResources.md_amber_400, ColorResources.md_amber_500,
                ColorResources.md_amber_600, ColorResources.md_amber_700, ColorResources.md_amber_800,
                ColorResources.md_amber_900, ColorResources.md_amber_a100, ColorResources.md_amber_a200,
                ColorResources.md_amber_a400, ColorResources.md_amber_a700,

                ColorResources.md_blue_50, ColorResources.md_blue_100, ColorResources.md_blue_200,
                ColorResources.md_blue_300, ColorResources.md_blue_400, ColorResources.md_blue_500,
                ColorResources.md_blue_600, ColorResources.md_blue_700, ColorResources.md_blue_800,
                ColorResources.md_blue_900, ColorResources.md_blue_a100, ColorResources.md_blue_a200,
                ColorResources.md_blue_a400, ColorResources.md_blue_a700,

                ColorResources.md_blue_grey_50, ColorResources.md_blue_grey_100, ColorResources.md_blue_grey_200,
                ColorResources.md_blue_grey_300, ColorResources.md_blue_grey_400, ColorResources.md_blue_grey_500,
                ColorResources.md_blue_grey_600, ColorResources.md_blue_grey_700, ColorResources.md_blue_grey_800,
                ColorResources.md_blue_grey_900,

                ColorResources.md_brown_50, ColorResources.md_brown_100, ColorResources.md_brown_200,
                ColorResources.md_brown_300, ColorResources.md_brown_400, ColorResources.md_brown_500,
                ColorResources.md_brown_600, ColorResources.md_brown_700, ColorResources.md_brown_800,
                ColorResources.md_brown_900,

                ColorResources.md_cyan_50, ColorResources.md_cyan_100, ColorResources.md_cyan_200,
                ColorResources.md_cyan_300, ColorResources.md_cyan_400, ColorResources.md_cyan_500,
                ColorResources.md_cyan_600, ColorResources.md_cyan_700, ColorResources.md_cyan_800,
                ColorResources.md_cyan_900, ColorResources.md_cyan_a100, ColorResources.md_cyan_a200,
                ColorResources.md_cyan_a400, ColorResources.md_cyan_a700,

                ColorResources.md_deep_orange_50, ColorResources.md_deep_orange_100, ColorResources.md_deep_orange_200,
                ColorResources.md_deep_orange_300, ColorResources.md_deep_orange_400, ColorResources.md_deep_orange_500,
                ColorResources.md_deep_orange_600, ColorResources.md_deep_orange_700, ColorResources.md_deep_orange_800,
                ColorResources.md_deep_orange_900, ColorResources.md_deep_orange_a100, ColorResources.md_deep_orange_a200,
                ColorResources.md_deep_orange_a400, ColorResources.md_deep_orange_a700,

                ColorResources.md_deep_purple_50, ColorResources.md_deep_purple_100, ColorResources.md_deep_purple_200,
                ColorResources.md_deep_purple_300, ColorResources.md_deep_purple_400, ColorResources.md_deep_purple_500,
                ColorResources.md_deep_purple_600, ColorResources.md_deep_purple_700, ColorResources.md_deep_purple_800,
                ColorResources.md_deep_purple_900, ColorResources.md_deep_purple_a100, ColorResources.md_deep_purple_a200,
                ColorResources.md_deep_purple_a400, ColorResources.md_deep_purple_a700,

                ColorResources.md_green_50, ColorResources.md_green_100, ColorResources.md_green_200,
                ColorResources.md_green_300, ColorResources.md_green_400, ColorResources.md_green_500,
                ColorResources.md_green_600, ColorResources.md_green_700, ColorResources.md_green_800,
                ColorResources.md_green_900, ColorResources.md_green_a100, ColorResources.md_green_a200,
                ColorResources.md_green_a400, ColorResources.md_green_a700,

                ColorResources.md_grey_50, ColorResources.md_grey_100, ColorResources.md_grey_200,
                ColorResources.md_grey_300, ColorResources.md_grey_400, ColorResources.md_grey_500,
                ColorResources.md_grey_600, ColorResources.md_grey_700, ColorResources.md_grey_800,
                ColorResources.md_grey_900,

                ColorResources.md_indigo_50, ColorResources.md_indigo_100, ColorResources.md_indigo_200,
                ColorResources.md_indigo_300, ColorResources.md_indigo_400, ColorResources.md_indigo_500,
                ColorResources.md_indigo_600, ColorResources.md_indigo_700, ColorResources.md_indigo_800,
                ColorResources.md_indigo_900, ColorResources.md_indigo_a100, ColorResources.md_indigo_a200,
                ColorResources.md_indigo_a400, ColorResources.md_indigo_a700,

                ColorResources.md_light_blue_50, ColorResources.md_light_blue_100, ColorResources.md_light_blue_200,
                ColorResources.md_light_blue_300, ColorResources.md_light_blue_400, ColorResources.md_light_blue_500,
                ColorResources.md_light_blue_600, ColorResources.md_light_blue_700, ColorResources.md_light_blue_800,
                ColorResources.md_light_blue_900, ColorResources.md_light_blue_a100, ColorResources.md_light_blue_a200,
                ColorResources.md_light_blue_a400, ColorResources.md_light_blue_a700,

                ColorResources.md_light_green_50, ColorResources.md_light_green_100, ColorResources.md_light_green_200,
                ColorResources.md_light_green_300, ColorResources.md_light_green_400, ColorResources.md_light_green_500,
                ColorResources.md_light_green_600, ColorResources.md_light_green_700, ColorResources.md_light_green_800,
                ColorResources.md_light_green_900, ColorResources.md_light_green_a100, ColorResources.md_light_green_a200,
                ColorResources.md_light_green_a400, ColorResources.md_light_green_a700,

                ColorResources.md_lime_50, ColorResources.md_lime_100, ColorResources.md_lime_200,
                ColorResources.md_lime_300, ColorResources.md_lime_400, ColorResources.md_lime_500,
                ColorResources.md_lime_600, ColorResources.md_lime_700, ColorResources.md_lime_800,
                ColorResources.md_lime_900, ColorResources.md_lime_a100, ColorResources.md_lime_a200,
                ColorResources.md_lime_a400, ColorResources.md_lime_a700,

                ColorResources.md_orange_50, ColorResources.md_orange_100, ColorResources.md_orange_200,
                ColorResources.md_orange_300, ColorResources.md_orange_400, ColorResources.md_orange_500,
                ColorResources.md_orange_600, ColorResources.md_orange_700, ColorResources.md_orange_800,
                ColorResources.md_orange_900, ColorResources.md_orange_a100, ColorResources.md_orange_a200,
                ColorResources.md_orange_a400, ColorResources.md_orange_a700,

                ColorResources.md_pink_50, ColorResources.md_pink_100, ColorResources.md_pink_200,
                ColorResources.md_pink_300, ColorResources.md_pink_400, ColorResources.md_pink_500,
                ColorResources.md_pink_600, ColorResources.md_pink_700, ColorResources.md_pink_800,
                ColorResources.md_pink_900, ColorResources.md_pink_a100, ColorResources.md_pink_a200,
                ColorResources.md_pink_a400, ColorResources.md_pink_a700,

                ColorResources.md_purple_50, ColorResources.md_purple_100, ColorResources.md_purple_200,
                ColorResources.md_purple_300, ColorResources.md_purple_400, ColorResources.md_purple_500,
                ColorResources.md_purple_600, ColorResources.md_purple_700, ColorResources.md_purple_800,
                ColorResources.md_purple_900, ColorResources.md_purple_a100, ColorResources.md_purple_a200,
                ColorResources.md_purple_a400, ColorResources.md_purple_a700,

                ColorResources.md_red_50, ColorResources.md_red_100, ColorResources.md_red_200,
                ColorResources.md_red_300, ColorResources.md_red_400, ColorResources.md_red_500,
                ColorResources.md_red_600, ColorResources.md_red_700, ColorResources.md_red_800,
                ColorResources.md_red_900, ColorResources.md_red_a100, ColorResources.md_red_a200,
                ColorResources.md_red_a400, ColorResources.md_red_a700,

                ColorResources.md_teal_50, ColorResources.md_teal_100, ColorResources.md_teal_200,
                ColorResources.md_teal_300, ColorResources.md_teal_400, ColorResources.md_teal_500,
                ColorResources.md_teal_600, ColorResources.md_teal_700, ColorResources.md_teal_800,
                ColorResources.md_teal_900, ColorResources.md_teal_a100, ColorResources.md_teal_a200,
                ColorResources.md_teal_a400, ColorResources.md_teal_a700,

                ColorResources.md_yellow_50, ColorResources.md_yellow_100, ColorResources.md_yellow_200,
                ColorResources.md_yellow_300, ColorResources.md_yellow_400, ColorResources.md_yellow_500,
                ColorResources.md_yellow_600, ColorResources.md_yellow_700, ColorResources.md_yellow_800,
                ColorResources.md_yellow_900, ColorResources.md_yellow_a100, ColorResources.md_yellow_a200,
                ColorResources.md_yellow_a400, ColorResources.md_yellow_a700

        };
        // Maps all 256 entries through a fresh ColorMapper in array order, so the resulting
        // palette has count 256 and keeps the layout described above.
        createPalette(Arrays.asList(everyColor));
    }
}
