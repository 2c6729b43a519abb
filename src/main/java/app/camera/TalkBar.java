/*
 * Immutable value for one device's talk controls; equality compares all four fields, and id and
 * device must be non-null for equals and hashCode.
 */
package app.camera;

/**
 * One device's talk controls: whether talking is allowed and whether it is
 * happening.
 */
public final class TalkBar {
    public final String id;
    public final String device;
    public final boolean allowed;
    public final boolean talking;

    public TalkBar(String id, String device, boolean allowed, boolean talking) {
        this.id = id;
        this.device = device;
        this.allowed = allowed;
        this.talking = talking;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TalkBar)) return false;
        TalkBar that = (TalkBar) other;
        // Called on this object's id, so a null id here throws, while a null id on the other
        // object only makes the result false.
        if (!this.id.equals(that.id)) return false;
        if (!this.device.equals(that.device)) return false;
        if (this.allowed != that.allowed) return false;
        if (this.talking != that.talking) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + this.device.hashCode();
        result = 31 * result + Boolean.hashCode(this.allowed);
        result = 31 * result + Boolean.hashCode(this.talking);
        // A constant false is mixed in as a fifth term, matching the space=false shown by
        // toString. It adds the same value for every instance, so it never changes which instances
        // collide.
        result = 31 * result + Boolean.hashCode(false);
        return result;
    }

    @Override
    public String toString() {
        return "TalkBar(id=" + this.id + ", device=" + this.device + ", allowed=" + this.allowed + ", talking=" + this.talking + ", space=" + false + ")";
    }
}
