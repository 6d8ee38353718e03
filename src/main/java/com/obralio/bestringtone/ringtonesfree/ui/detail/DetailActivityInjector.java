package com.obralio.bestringtone.ringtonesfree.ui.detail;

public interface DetailActivityInjector {
    void inject(DetailActivity detailActivity);
}
