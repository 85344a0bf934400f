package app.collage.layout;

import java.util.ArrayList;
import java.util.List;

import app.collage.cell.CollageCell;

/**
 * A frame template or a grid-collage layout: its cells, the frame picture drawn behind them and
 * the preview shown in the lists.
 */
public class CollageLayout {
    private final List<CollageCell> cells = new ArrayList<>();
    private String previewPath;
    private String backgroundPath;
    private String templateId;
    private boolean selected;

    public List<CollageCell> getCells() {
        return cells;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    /**
     * The frame picture, as set by setBackgroundPath.
     */
    public String getFramePath() {
        return backgroundPath;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPremium() {
        return false;
    }
}
