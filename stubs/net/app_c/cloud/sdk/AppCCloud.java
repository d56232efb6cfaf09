// Stand-in for the AppCCloud SDK (an outside ad service no registry serves): MainActivity only
// declares a field of this type.
package net.app_c.cloud.sdk;

public class AppCCloud {
}
