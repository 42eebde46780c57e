package unnamed;

public final class fp2 extends c13 {
    private static final fp2 zbb;
    private int zbd;
    private int zbo;
    private long zbh;
    private String zbk;
    private i13 zbe;
    private i13 zbf;
    private i13 zbg;
    private String zbi;
    private bp2 zbl;
    private i13 zbj;
    private vo2 zbm;
    private h13 zbn;

    public fp2() {
        this.zbe = y13.d;
        this.zbf = y13.d;
        this.zbg = y13.d;
        this.zbi = "";
        this.zbj = y13.d;
        this.zbk = "";
        this.zbn = o13.d;
    }

    static {
        zbb = new fp2();
        c13.d(fp2.class, zbb);
    }

    // Answers the base class's requests by index; unknown indexes yield null.
    @Override
    public final Object i(int method, c13 other) {
        switch (method - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                Object[] objects = new Object[]{"", "", cp2.class, "", dp2.class, "", "", "", "", "", "", "", "", ap2.class, ""};
                return new RawMessageInfo(zbb, "", objects);
            }
            case 3 -> {
                return new fp2();
            }
            case 4 -> {
                return new qo2(zbb);
            }
            case 5 -> {
                return zbb;
            }
        }
        return null;
    }
}
