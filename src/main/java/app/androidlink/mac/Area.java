/*
 * Immutable rectangle given by four float edges (left, top, right, bottom), compared, hashed and
 * printed by value; the constructor stores the edges as given and does not check that left is at
 * most right or that top is at most bottom.
 */
package app.androidlink.mac;

public final class Area {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Area(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Area)) {
            return false;
        }
        Area area = (Area) other;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals in step with Float.hashCode.
        return Float.compare(this.left, area.left) == 0 && Float.compare(this.top, area.top) == 0 && Float.compare(this.right, area.right) == 0 && Float.compare(this.bottom, area.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // Same as ((left*31 + top)*31 + right)*31 + bottom over the edge hashes, so swapping two
        // edges usually changes the hash.
        return Float.hashCode(this.bottom) + (((Float.hashCode(this.left) * 31 + Float.hashCode(this.top)) * 31) + Float.hashCode(this.right)) * 31;
    }

    @Override
    public final String toString() {
        return "Area(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
