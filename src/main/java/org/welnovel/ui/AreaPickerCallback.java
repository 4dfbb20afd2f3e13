package org.welnovel.ui;

/**
 * Takes the area picked for the profile: it is kept as the profile's country, sent with the
 * other changes when the profile is saved.
 */
class AreaPickerCallback implements AreaPickerFragment.OnSelectCallback {
    private final ProfileEditFragment fragment;

    AreaPickerCallback(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String shortName, String name) {
        fragment.countryShort = shortName;
        fragment.notifyItemChangedAt(fragment.areaRow);
    }
}
