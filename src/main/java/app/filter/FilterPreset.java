/*
 * Holds one color preset as red, green and blue scales plus a saturation level, and builds the
 * whole catalog of them. createGroups puts the output of the private builders into named
 * FilterGroup sections, and every call makes fresh preset objects in display order. FilterAdapter
 * turns a preset into a color matrix that sets saturation first and then multiplies each channel
 * by its scale. Names repeat across builders, so the group and child index that the adapter
 * reports, not the name, identify a pick.
 */
package app.filter;

import java.util.ArrayList;
import java.util.List;

public class FilterPreset {

    private String name;
    /**
     * These are boxed values that the adapter unboxes. A scale of 1 keeps a channel as it is, a
     * scale above 1 brightens it and one below 1 darkens it, and the color matrix clamps each
     * result to 0..255.
     */
    private Float redScale;
    private Float greenScale;
    private Float blueScale;
    /**
     * A saturation of 0 turns each pixel gray before the scales apply, 1 keeps the original
     * colors, and a value above 1 pushes colors further apart.
     */
    private Float saturation;


    public FilterPreset(String name, Float redScale, Float greenScale, Float blueScale, Float saturation) {
        this.name = name;
        this.redScale = redScale;
        this.greenScale = greenScale;
        this.blueScale = blueScale;
        this.saturation = saturation;
    }
    /**
     * With saturation 0 each pixel first becomes a gray level, which BW1 then scales by 1.2 for
     * red and 1.02 for green and blue, so a gray of 100 comes out as 120, 102, 102.
     */
    private ArrayList bwPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("BW1",1.2f,1.02f,1.02f,0f));
        list.add(new FilterPreset("BW2",1.55f,1.53f,1.53f,0f));
        list.add(new FilterPreset("BW3",1.85f,1.8f,1.85f,0f));
        return list;
    }
    /**
     * Color1 here scales green to 0, so after the gray step no pixel keeps any green: a gray of
     * 100 becomes 90, 0, 30.
     */
    private ArrayList color1Presets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Color1",0.9f,0f,0.3f,0f));
        list.add(new FilterPreset("Color2",0.3f,0.8f,1.2f,0f));
        list.add(new FilterPreset("Color3",1.2f,0.8f,0.3f,0f));
        list.add(new FilterPreset("Color4",0.5f,1.5f,1.0f,0.1f));
        return list;
    }
    /**
     * These names repeat those of color1Presets, and Color3 here has the same four values as
     * Color3 there.
     */
    private ArrayList color2Presets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Color1",0.7f,1.2f,1.6f,0f));
        list.add(new FilterPreset("Color2",1.4f,1.1f,0.7f,0f));
        list.add(new FilterPreset("Color3",1.2f,0.8f,0.3f,0f));
        list.add(new FilterPreset("Color4",1.2f,0.84f,0.8f,0.1f));
        return list;
    }
    /**
     * Dark3 keeps every scale at 1, so it yields plain grayscale. Dark1 multiplies the gray by
     * 1.5, so a gray of 200 gives 300 and clamps to 255.
     */
    private ArrayList darkPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Dark1",1.5f,1.5f,1.5f,0f));
        list.add(new FilterPreset("Dark2",0.5f,0.5f,0.5f,0f));
        list.add(new FilterPreset("Dark3",1.0f,1.0f,1.0f,0f));
        return list;
    }

    private ArrayList duoPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Duo1",0.9f,0.5f,1.3f,0f));
        list.add(new FilterPreset("Duo2",0.33f,0.51f,1.0f,0f));
        list.add(new FilterPreset("Duo3",1.0f,0.5f,0.99f,0f));
        list.add(new FilterPreset("Duo4",0.8f,0.44f,0.4f,0.1f));
        return list;
    }

    /**
     * Elegant1 raises saturation to 1.1 before scaling, and Elegant4 keeps it at 1. The other
     * three mute colors with values from 0.5 to 0.7.
     */
    private ArrayList elegantPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Elegant1",1.35f,1.38f,1.33f,1.1f));
        list.add(new FilterPreset("Elegant2",1.45f,1.25f,1.15f,0.5f));
        list.add(new FilterPreset("Elegant3",1.35f,1.33f,1.33f,0.6f));
        list.add(new FilterPreset("Elegant4",1.55f,1.53f,1.53f,1.0f));
        list.add(new FilterPreset("Elegant5",1.55f,1.53f,1.53f,0.7f));
        return list;
    }

    private ArrayList filmPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Film1",1.25f,1.02f,1.02f,1.0f));
        list.add(new FilterPreset("Film2",1.0f,0.8f,0.74f,1.0f));
        list.add(new FilterPreset("Film3",0.84f,0.8f,0.78f,1.0f));
        list.add(new FilterPreset("Film4",1.4f,1.34f,1.3f,0.8f));
        list.add(new FilterPreset("Film5",1.0f,0.75f,0.72f,0.7f));
        return list;
    }
    private ArrayList freshPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Fresh1",1.45f,1.29f,1.55f,1.0f));
        list.add(new FilterPreset("Fresh2",1.55f,1.35f,1.29f,1.0f));
        list.add(new FilterPreset("Fresh3",1.55f,1.29f,1.85f,1.0f));
        list.add(new FilterPreset("Fresh4",1.55f,1.29f,1.5f,1.0f));
        list.add(new FilterPreset("Fresh5",1.65f,1.2f,1.25f,1.0f));
        return list;
    }

    private ArrayList goldenPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Golden1",1.15f,1.1f,1.0f,0.8f));
        list.add(new FilterPreset("Golden2",0.87f,0.73f,0.87f,1.0f));
        list.add(new FilterPreset("Golden3",1.0f,0.9f,0.7f,1.0f));
        list.add(new FilterPreset("Golden4",1.0f,0.8f,0.5f,0.8f));
        return list;
    }
    private ArrayList insPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Ins1",1.15f,1.02f,1.15f,1.0f));
        list.add(new FilterPreset("Ins2",1.2f,1.2f,1.02f,1.0f));
        list.add(new FilterPreset("Ins3",1.0f,1.15f,1.15f,0.8f));
        list.add(new FilterPreset("Ins4",1.58f,1.58f,1.58f,0.5f));
        return list;
    }
    private ArrayList lomoPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Lomo1",0.74f,0.67f,0.64f,0.65f));
        list.add(new FilterPreset("Lomo2",0.95f,1.14f,0.95f,0.85f));
        list.add(new FilterPreset("Lomo3",0.75f,0.4f,0.3f,0.3f));
        list.add(new FilterPreset("Lomo4",1.47f,1.23f,1.42f,0.5f));
        return list;
    }
    private ArrayList moviePresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Movie1",1.02f,1.02f,1.02f,0.5f));
        list.add(new FilterPreset("Movie2",1.35f,1.43f,1.33f,0.7f));
        list.add(new FilterPreset("Movie3",1.1f,1.04f,1.14f,1.0f));
        list.add(new FilterPreset("Movie4",1.7f,1.3f,1.8f,0.6f));
        list.add(new FilterPreset("Movie5",1.2f,1.1f,0.95f,1.2f));
        return list;
    }
    private ArrayList pinkPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Pink1",1.28f,0.84f,1.28f,0f));
        list.add(new FilterPreset("Pink2",1.55f,1.04f,1.04f,0f));
        list.add(new FilterPreset("Pink3",1.1f,0.5f,0.5f,0f));
        list.add(new FilterPreset("Pink4",1.5f,1.1f,1.5f,0f));
        return list;
    }
    /**
     * Retro3 scales green and blue by 2.04 at full saturation, so a channel value of 130 becomes
     * 265.2 and clamps to 255. Retro1 has the same values as Film1.
     */
    private ArrayList retroPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Retro1",1.25f,1.02f,1.02f,1.0f));
        list.add(new FilterPreset("Retro2",1.55f,1.53f,1.53f,1.0f));
        list.add(new FilterPreset("Retro3",1.55f,2.04f,2.04f,1.0f));
        list.add(new FilterPreset("Retro4",1.25f,1.55f,1.55f,1.0f));
        return list;
    }
    private ArrayList tintPresets(){
        ArrayList list = new ArrayList<>();
        list.add(new FilterPreset("Tint1",1.0f,0.85f,0.65f,1.0f));
        list.add(new FilterPreset("Tint2",0.67f,1.0f,0.93f,1.0f));
        list.add(new FilterPreset("Tint3",0.61f,0.77f,1.3f,0.9f));
        list.add(new FilterPreset("Tint4",1.47f,1.23f,1.42f,0.4f));
        return list;
    }


    public Float getBlueScale() {
        return blueScale;
    }

    /**
     * The list order here is the adapter's group position. Original has no presets, and
     * FilterAdapter treats position 0 as unfiltered, so Original must stay first.
     */
    public List createGroups(){
        ArrayList<FilterGroup> list = new ArrayList<>();
        list.add(new FilterGroup("Original",new ArrayList<>()));
        list.add(new FilterGroup("Retro",retroPresets()));
        list.add(new FilterGroup("Tint",tintPresets()));
        list.add(new FilterGroup("Ins",insPresets()));
        list.add(new FilterGroup("B&W",bwPresets()));
        list.add(new FilterGroup("Color1",color1Presets()));
        list.add(new FilterGroup("Darker",darkPresets()));
        list.add(new FilterGroup("Fresh",freshPresets()));
        list.add(new FilterGroup("Lomo",lomoPresets()));
        list.add(new FilterGroup("Pink",pinkPresets()));
        list.add(new FilterGroup("Golden",goldenPresets()));
        list.add(new FilterGroup("Movie",moviePresets()));
        list.add(new FilterGroup("Film",filmPresets()));
        list.add(new FilterGroup("Duo",duoPresets()));
        list.add(new FilterGroup("Elegent",elegantPresets()));
        list.add(new FilterGroup("Color2",color2Presets()));
        return list;
    }
    public Float getGreenScale() {
        return greenScale;
    }

    public Float getRedScale() {
        return redScale;
    }

    public Float getSaturation() {
        return saturation;
    }
    public String getName(){
        return this.name;
    }

    /**
     * Every field stays null here. Such an instance can call createGroups, but applyFilter must
     * never get it as a preset, because applyFilter unboxes the scales.
     */
    public FilterPreset() {
    }
}
