/*
 * The flags are only stored here, with no getters and no scaling, unlike AndroidAutoSize.
 */
package me.jessyan.autosize.unit;

/**
 * Stand-in for AndroidAutoSize's UnitsManager: keeps which units are adapted.
 */
public class UnitsManager {
    private boolean supportDP;
    private boolean supportSP;
    private Subunits supportSubunits;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        return this;
    }
}
