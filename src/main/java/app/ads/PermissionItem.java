/*
 * Pairs a permission with the text explaining it; both fields are final and set only here.
 */
package app.ads;

/**
 * A permission to ask for and the text that explains why.
 */
public class PermissionItem {
    public final String permission;
    public final String rationale;

    public PermissionItem(String permission, String rationale) {
        this.permission = permission;
        this.rationale = rationale;
    }
}
