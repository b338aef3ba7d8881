/*
 * Drives a step-by-step province, city and area picker, where each ChooseAddressActivity level
 * starts either the next level or the target activity. The activity's type field says which level
 * is shown (0 province, 1 city, 2 area). chooseType says where the chain stops: 0 after a
 * province, 1 after a city, otherwise after an area. Each next level receives a type one higher,
 * the same choose_type and target class, and every selection made so far.
 */
package com.talrotec.mall.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/** Listen to addresses selection. */
class ChooseAddressItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseAddressActivity activity;

    ChooseAddressItemClickListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (activity.type) {
            case 0:
                Intent cityIntent;
                if (activity.chooseType == 0) {
                    cityIntent = new Intent(activity, activity.targetActivity);
                } else {
                    cityIntent = new Intent(activity, ChooseAddressActivity.class);
                    cityIntent.putExtra("type", 1);
                    cityIntent.putExtra("choose_type", activity.chooseType);
                    cityIntent.putExtra("activity", activity.targetActivity);
                }

                // The tapped position indexes the current level's list directly, with no offset.
                cityIntent.putExtra("province", (Serializable) activity.provinces.get(position));

                activity.startActivity(cityIntent);
                break;
            case 1:
                Intent targetIntent;
                // Example: with chooseType 1, tapping city row 3 opens the target with the stored
                // province and cities.get(3). With chooseType 2 it opens the area level instead,
                // carrying the same two extras.
                if (activity.chooseType == 1) {
                    targetIntent = new Intent(activity, activity.targetActivity);
                    targetIntent.putExtra("province", activity.selectedProvince);
                    targetIntent.putExtra("city", (Serializable) activity.cities.get(position));
                } else {
                    targetIntent = new Intent(activity, ChooseAddressActivity.class);
                    targetIntent.putExtra("type", 2);
                    targetIntent.putExtra("choose_type", activity.chooseType);
                    targetIntent.putExtra("activity", activity.targetActivity);
                }

                targetIntent.putExtra("province", activity.selectedProvince);
                targetIntent.putExtra("city", (Serializable) activity.cities.get(position));

                activity.startActivity(targetIntent);
                break;
            case 2:
                Intent goodsIntent = new Intent(activity, activity.targetActivity);

                goodsIntent.putExtra("province", activity.selectedProvince);
                goodsIntent.putExtra("city", activity.selectedCity);
                goodsIntent.putExtra("area", (Serializable) activity.areas.get(position));

                activity.startActivity(goodsIntent);
                break;
        }
    }
}
