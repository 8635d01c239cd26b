// Stand-in for Fabric's Kit (io.fabric.sdk.android), which is not served: the type of what
// Fabric.with is given. A reporting service is not rebuilt here.
package io.fabric.sdk.android;

/**
 * Empty, unlike Fabric's Kit, which declares abstract methods.
 */
public abstract class Kit {
}
