package app.androidlink.settings
