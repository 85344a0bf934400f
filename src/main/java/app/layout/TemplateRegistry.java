/*
 * Collects the layouts of every template series into one list, shuffles it once and serves it
 * through a lazily created singleton. The first getInstance call runs the constructor, which loads
 * all series and then shuffles. Every later call returns that same object and list, so the random
 * order stays fixed for the life of the process.
 */
package app.layout;

import app.collage.layout.CollageLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TemplateRegistry {
    /**
     * Null until the first getInstance call; it is only assigned inside the synchronized method.
     */
    private static TemplateRegistry instance;
    private final List<CollageLayout> templates;

    private TemplateRegistry() {
        templates = new ArrayList<>();
        // Loading must happen before the shuffle, or the shuffle would run on an empty list.
        loadTemplates();
        shuffleTemplates();
    }

    /**
     * Because the method is synchronized, concurrent first calls cannot construct two registries.
     */
    public static synchronized TemplateRegistry getInstance() {
        if (instance == null) {
            instance = new TemplateRegistry();
        }
        return instance;
    }

    private void loadTemplates() {
        // Each series' getLayouts builds fresh objects, and addAll copies them into this ArrayList
        // in call order, which the shuffle then discards.
        templates.addAll(Series100Layouts.INSTANCE.getLayouts());

        templates.addAll(Series300Layouts.INSTANCE.getLayouts());

        templates.addAll(Series700Layouts.INSTANCE.getLayouts());

        templates.addAll(Series900Layouts.INSTANCE.getLayouts());

        // 0_500 series
        templates.addAll(Series500Layouts.INSTANCE.getLayouts());

        // 0_800 series
        templates.addAll(Series800Layouts.INSTANCE.getLayouts());

        // 0_200 series
        templates.addAll(Series200Layouts.INSTANCE.getLayouts());

        // 0_600 series
        templates.addAll(Series600Layouts.INSTANCE.getLayouts());

        // 0_400 series
        templates.addAll(Series400Layouts.INSTANCE.getLayouts());
    }

    private void shuffleTemplates() {
        // Uses the default random source, so the order differs between process runs.
        Collections.shuffle(templates);
    }

    /**
     * Returns the internal list itself, not a copy; changes made through it are seen by every
     * later caller.
     */
    public List<CollageLayout> getTemplates() {
        return templates;
    }
}
