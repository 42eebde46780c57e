/*
 * Defines a generated message type whose single shared default instance is created and registered
 * with the base class when the class loads. The base class reaches its metadata, new instances,
 * builder and default instance through dynamicMethod.
 */
package unnamed;

public final class fp2 extends GmsGeneratedMessageLite {
    /**
     * Shared default instance, built once in the static block and returned by dynamicMethod.
     */
    private static final fp2 zbb;
    private int zbd;
    private int zbo;
    private long zbh;
    private String zbk;
    private GmsProtobufList zbe;
    private GmsProtobufList zbf;
    private GmsProtobufList zbg;
    private String zbi;
    private bp2 zbl;
    private GmsProtobufList zbj;
    private vo2 zbm;
    private GmsIntList zbn;

    public fp2() {
        // List fields start as the shared empty lists and string fields as empty strings, never as
        // null.
        this.zbe = ProtoArrayList.EMPTY;
        this.zbf = ProtoArrayList.EMPTY;
        this.zbg = ProtoArrayList.EMPTY;
        this.zbi = "";
        this.zbj = ProtoArrayList.EMPTY;
        this.zbk = "";
        this.zbn = IntProtoList.EMPTY;
    }

    static {
        zbb = new fp2();
        // Registration runs only after zbb is assigned, so the instance registered is never null.
        GmsGeneratedMessageLite.registerDefaultInstance(fp2.class, zbb);
    }

    // Answers the base class's requests by index; unknown indexes yield null.
    @Override
    public final Object dynamicMethod(int method, GmsGeneratedMessageLite other) {
        // Subtracting one means a request of 1 lands on case 0.
        switch (method - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                // This array, holding the message classes it refers to, is passed with zbb into
                // the message info the base class uses.
                Object[] objects = new Object[]{"", "", cp2.class, "", dp2.class, "", "", "", "", "", "", "", "", ap2.class, ""};
                return new RawMessageInfo(zbb, "", objects);
            }
            case 3 -> {
                return new fp2();
            }
            case 4 -> {
                return new Fp2Builder(zbb);
            }
            case 5 -> {
                return zbb;
            }
        }
        return null;
    }
}
