// Stand-in for skin-support's SkinCompatSupportable (skin.support.widget), which no registry serves:
// a view that recolours itself for the current skin.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
