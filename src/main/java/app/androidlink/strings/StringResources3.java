package app.androidlink.strings;

/**
 * Holds static values only and is abstract, so it is never instantiated. Java runs the field
 * initializers and static blocks below once, top to bottom in source order, the first time any
 * member here is used. Every supplier listed is passed to qf.a_2.d during that single run,
 * including those whose result is not kept in a field.
 */
public abstract class StringResources3 {
    /**
     * The number given to each supplier matches the field's name suffix, for example 27 for
     * accountPermissionString27. A caller reading a field by name gets whatever that supplier
     * returns for the number, so changing one without the other changes the text behind the name.
     */
    public static final qf.o_2 accountPermissionString27 = qf.a_2.d(new AccountPermissionStrings(27));
    public static final qf.o_2 accountPermissionString29 = qf.a_2.d(new AccountPermissionStrings(29));
    public static final qf.o_2 permissionString11 = qf.a_2.d(new PermissionStrings(11));
    public static final qf.o_2 permissionString23 = qf.a_2.d(new PermissionStrings(23));
    public static final qf.o_2 phoneRemotePresenceString5 = qf.a_2.d(new PhoneRemotePresenceStrings(5));
    public static final qf.o_2 phoneRemotePresenceString17 = qf.a_2.d(new PhoneRemotePresenceStrings(17));
    public static final qf.o_2 phoneRemotePresenceString29 = qf.a_2.d(new PhoneRemotePresenceStrings(29));
    public static final qf.o_2 deviceString11 = qf.a_2.d(new DeviceStringSupplier(11));
    public static final qf.o_2 deviceString23 = qf.a_2.d(new DeviceStringSupplier(23));
    public static final qf.o_2 remoteString5 = qf.a_2.d(new RemoteStrings(5));
    public static final qf.o_2 permissionString8 = qf.a_2.d(new PermissionStrings(8));
    public static final qf.o_2 permissionString19 = qf.a_2.d(new PermissionStrings(19));

    // Lazy values created without being stored.
    static {
        qf.a_2.d(new PhoneRemotePresenceStrings(0));
    }

    /**
     * Static blocks and field initializers interleave here. Moving a block above or below a field
     * changes only the order in which the suppliers reach qf.a_2.d, not which fields exist.
     */
    public static final qf.o_2 phoneRemotePresenceString11 = qf.a_2.d(new PhoneRemotePresenceStrings(11));
    public static final qf.o_2 phoneRemotePresenceString22 = qf.a_2.d(new PhoneRemotePresenceStrings(22));
    public static final qf.o_2 deviceString3 = qf.a_2.d(new DeviceStringSupplier(3));
    public static final qf.o_2 deviceString14 = qf.a_2.d(new DeviceStringSupplier(14));
    public static final qf.o_2 deviceString25 = qf.a_2.d(new DeviceStringSupplier(25));
    public static final qf.o_2 remoteString6 = qf.a_2.d(new RemoteStrings(6));
    public static final qf.o_2 accountPermissionString28 = qf.a_2.d(new AccountPermissionStrings(28));
    public static final qf.o_2 permissionString0 = qf.a_2.d(new PermissionStrings(0));
    public static final qf.o_2 permissionString1 = qf.a_2.d(new PermissionStrings(1));
    public static final qf.o_2 permissionString2 = qf.a_2.d(new PermissionStrings(2));
    public static final qf.o_2 permissionString3 = qf.a_2.d(new PermissionStrings(3));

    static {
        qf.a_2.d(new PermissionStrings(4));
    }

    public static final qf.o_2 permissionString5 = qf.a_2.d(new PermissionStrings(5));

    static {
        qf.a_2.d(new PermissionStrings(6));
    }

    public static final qf.o_2 permissionString7 = qf.a_2.d(new PermissionStrings(7));
    public static final qf.o_2 permissionString9 = qf.a_2.d(new PermissionStrings(9));
    public static final qf.o_2 permissionString10 = qf.a_2.d(new PermissionStrings(10));
    public static final qf.o_2 permissionString12 = qf.a_2.d(new PermissionStrings(12));
    public static final qf.o_2 permissionString13 = qf.a_2.d(new PermissionStrings(13));
    public static final qf.o_2 permissionString14 = qf.a_2.d(new PermissionStrings(14));

    static {
        qf.a_2.d(new PermissionStrings(15));
    }

    public static final qf.o_2 permissionString16 = qf.a_2.d(new PermissionStrings(16));
    public static final qf.o_2 permissionString17 = qf.a_2.d(new PermissionStrings(17));

    static {
        qf.a_2.d(new PermissionStrings(18));
        qf.a_2.d(new PermissionStrings(20));
        qf.a_2.d(new PermissionStrings(21));
        qf.a_2.d(new PermissionStrings(22));
        qf.a_2.d(new PermissionStrings(24));
        qf.a_2.d(new PermissionStrings(25));
        qf.a_2.d(new PermissionStrings(26));
        qf.a_2.d(new PermissionStrings(27));
        qf.a_2.d(new PermissionStrings(28));
        qf.a_2.d(new PermissionStrings(29));
        qf.a_2.d(new PhoneRemotePresenceStrings(1));
        qf.a_2.d(new PhoneRemotePresenceStrings(2));
        qf.a_2.d(new PhoneRemotePresenceStrings(3));
        qf.a_2.d(new PhoneRemotePresenceStrings(4));
        qf.a_2.d(new PhoneRemotePresenceStrings(6));
        qf.a_2.d(new PhoneRemotePresenceStrings(7));
        qf.a_2.d(new PhoneRemotePresenceStrings(8));
        qf.a_2.d(new PhoneRemotePresenceStrings(9));
        qf.a_2.d(new PhoneRemotePresenceStrings(10));
        qf.a_2.d(new PhoneRemotePresenceStrings(12));
        qf.a_2.d(new PhoneRemotePresenceStrings(13));
        qf.a_2.d(new PhoneRemotePresenceStrings(14));
    }

    public static final qf.o_2 phoneRemotePresenceString15 = qf.a_2.d(new PhoneRemotePresenceStrings(15));
    public static final qf.o_2 phoneRemotePresenceString16 = qf.a_2.d(new PhoneRemotePresenceStrings(16));
    public static final qf.o_2 phoneRemotePresenceString18 = qf.a_2.d(new PhoneRemotePresenceStrings(18));
    public static final qf.o_2 phoneRemotePresenceString19 = qf.a_2.d(new PhoneRemotePresenceStrings(19));
    public static final qf.o_2 phoneRemotePresenceString20 = qf.a_2.d(new PhoneRemotePresenceStrings(20));
    public static final qf.o_2 phoneRemotePresenceString21 = qf.a_2.d(new PhoneRemotePresenceStrings(21));
    public static final qf.o_2 phoneRemotePresenceString23 = qf.a_2.d(new PhoneRemotePresenceStrings(23));
    public static final qf.o_2 phoneRemotePresenceString24 = qf.a_2.d(new PhoneRemotePresenceStrings(24));
    public static final qf.o_2 phoneRemotePresenceString25 = qf.a_2.d(new PhoneRemotePresenceStrings(25));

    static {
        qf.a_2.d(new PhoneRemotePresenceStrings(26));
        qf.a_2.d(new PhoneRemotePresenceStrings(27));
    }

    public static final qf.o_2 phoneRemotePresenceString28 = qf.a_2.d(new PhoneRemotePresenceStrings(28));
    public static final qf.o_2 deviceString0 = qf.a_2.d(new DeviceStringSupplier(0));
    public static final qf.o_2 deviceString1 = qf.a_2.d(new DeviceStringSupplier(1));
    public static final qf.o_2 deviceString2 = qf.a_2.d(new DeviceStringSupplier(2));

    static {
        qf.a_2.d(new DeviceStringSupplier(4));
        qf.a_2.d(new DeviceStringSupplier(5));
        qf.a_2.d(new DeviceStringSupplier(6));
    }

    public static final qf.o_2 deviceString7 = qf.a_2.d(new DeviceStringSupplier(7));
    public static final qf.o_2 deviceString8 = qf.a_2.d(new DeviceStringSupplier(8));
    public static final qf.o_2 deviceString9 = qf.a_2.d(new DeviceStringSupplier(9));
    public static final qf.o_2 deviceString10 = qf.a_2.d(new DeviceStringSupplier(10));
    public static final qf.o_2 deviceString12 = qf.a_2.d(new DeviceStringSupplier(12));
    public static final qf.o_2 deviceString13 = qf.a_2.d(new DeviceStringSupplier(13));
    public static final qf.o_2 deviceString15 = qf.a_2.d(new DeviceStringSupplier(15));
    public static final qf.o_2 deviceString16 = qf.a_2.d(new DeviceStringSupplier(16));
    public static final qf.o_2 deviceString17 = qf.a_2.d(new DeviceStringSupplier(17));
    public static final qf.o_2 deviceString18 = qf.a_2.d(new DeviceStringSupplier(18));
    public static final qf.o_2 deviceString19 = qf.a_2.d(new DeviceStringSupplier(19));
    public static final qf.o_2 deviceString20 = qf.a_2.d(new DeviceStringSupplier(20));
    public static final qf.o_2 deviceString21 = qf.a_2.d(new DeviceStringSupplier(21));
    public static final qf.o_2 deviceString22 = qf.a_2.d(new DeviceStringSupplier(22));
    public static final qf.o_2 deviceString24 = qf.a_2.d(new DeviceStringSupplier(24));
    public static final qf.o_2 deviceString26 = qf.a_2.d(new DeviceStringSupplier(26));
    public static final qf.o_2 deviceString27 = qf.a_2.d(new DeviceStringSupplier(27));
    public static final qf.o_2 deviceString28 = qf.a_2.d(new DeviceStringSupplier(28));
    public static final qf.o_2 deviceString29 = qf.a_2.d(new DeviceStringSupplier(29));
    /**
     * remoteString0 to remoteString4 are the fields that back the typed accessors below.
     */
    public static final qf.o_2 remoteString0 = qf.a_2.d(new RemoteStrings(0));
    public static final qf.o_2 remoteString1 = qf.a_2.d(new RemoteStrings(1));
    public static final qf.o_2 remoteString2 = qf.a_2.d(new RemoteStrings(2));
    public static final qf.o_2 remoteString3 = qf.a_2.d(new RemoteStrings(3));
    public static final qf.o_2 remoteString4 = qf.a_2.d(new RemoteStrings(4));

    /**
     * The first call to any accessor completes the whole class initialization above if it has not
     * already run. The cast throws ClassCastException if the value held for remoteString0 is not a
     * ph.e0_2. The method and the field can share a name because Java keeps methods and fields in
     * separate namespaces.
     */
    public static final ph.e0_2 remoteString0() {
        return (ph.e0_2) remoteString0.getValue();
    }

    /**
     * Same cast and initialization rule as remoteString0(), applied to the remoteString2 field.
     */
    public static final ph.e0_2 remoteString2() {
        return (ph.e0_2) remoteString2.getValue();
    }

    /**
     * Same cast and initialization rule as remoteString0(), applied to the remoteString3 field.
     */
    public static final ph.e0_2 remoteString3() {
        return (ph.e0_2) remoteString3.getValue();
    }
}
