package com.peldadex.sdks.models.products.oxygen;

/**
 * Command factory of the oximeter. The oximeter only streams its frames, and nothing sends it a
 * command, so it has no members yet.
 */
public class OxygenBytesMakeFatory {
}
