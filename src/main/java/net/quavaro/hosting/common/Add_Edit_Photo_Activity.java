package net.quavaro.hosting.common;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.view.ComHeader;

/**
 * The tenant's photos: extras imgUrlArr (their urls), passdata (AlbumEntity, the local copies) and num
 * (how many a tenant may have). Lists them.
 */
public class Add_Edit_Photo_Activity extends ActivityBase {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_list);
        ((ComHeader) findViewById(R.id.record_list_header)).init(this, "照片（最多" + getIntent().getIntExtra("num", 8) + "张）");
        ArrayList<String> rows = new ArrayList<>();
        ArrayList<String> urls = (ArrayList<String>) getIntent().getSerializableExtra("imgUrlArr");
        ArrayList<AlbumEntity> local = (ArrayList<AlbumEntity>) getIntent().getSerializableExtra("passdata");
        for (int i = 0; urls != null && i < urls.size(); i++) {
            rows.add(local != null && i < local.size() && local.get(i).getPath() != null ? local.get(i).getPath() : urls.get(i));
        }
        ((ListView) findViewById(R.id.record_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
