package app.androidlink.settings;

public final class LoadStatsContinuation extends xf.c_2 {
    public MessengerDao cursor;
    public Object result;
    public int label;
    public final MessengerDao repo;

    public LoadStatsContinuation(MessengerDao messengerDao, xf.c_2 continuation) {
        super(continuation);
        this.repo = messengerDao;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Marks label with its sign bit, then re-enters syncAll passing this object back.
        this.label |= Integer.MIN_VALUE;
        return MessengerDao.syncAll(this.repo, this);
    }
}
