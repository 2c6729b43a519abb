package u4;

/**
 * Holds m unchecked; the null check happens only when e() runs.
 */
public final class v implements c0_2 {
    public final m_2 m;

    public v(m_2 m) {
        this.m = m;
    }

    @Override // u4.c_2
    public final void e() {
        // Only checks that m is not null.
        this.m.getClass();
    }
}
