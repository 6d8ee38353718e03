package com.obralio.bestringtone.ringtonesfree.ui.detail;

public interface DetailFragmentInjector {
    void inject(DetailFragment detailFragment);
}
