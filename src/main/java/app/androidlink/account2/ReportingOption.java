package app.androidlink.account2;

public enum ReportingOption {
    Analytics,
    CrashReports
}
