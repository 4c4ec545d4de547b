/*
 * Shared helpers for the checkout forms: a TextWatcher that calls recalc on every edit, a save
 * button wired to save, and two photo grids (up to four meter photos and eight room photos) fed by
 * one picker result handler. submit posts the values and photos as one multipart request. A form
 * must call pictures before fillPictures or any pick, since both use the adapters it creates. sum,
 * num and money turn inputs into totals, treating unreadable input as zero, and format them with
 * two decimals.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;

/**
 * What the checkout forms of the whole, centralized and shared rents have in common: the totals
 * recalculated as the inputs change, the save button, the meter (energy) and room (status) photo
 * lists with their picker, and the multipart submit of a new or edited checkout. The views stay
 * in each form, where its own *_ViewBinding binds them.
 */
public abstract class Activity_CheckOutFormBase extends ActivityBase {
    /**
     * Request codes of the two pickers; onActivityResult uses them to pick the list a photo joins.
     */
    protected static final int PICK_ENERGY = 1;
    protected static final int PICK_STATUS = 2;
    protected static final int MAX_ENERGY_PIC = 4;
    protected static final int MAX_STATUS_PIC = 8;
    protected static final String[] TYPES = {"正常退房", "提前退房", "违约退房", "协商退房"};
    /**
     * Record keys of the meter photos, in the order fillPictures reads them back.
     */
    protected static final String[] ENERGY_IMGS = {"conditionImg", "gasImg", "waterImg", "electricityImg"};

    /**
     * Set by a form that edits a saved checkout; here it only chooses the success toast.
     */
    protected boolean isEdit;
    protected ArrayList<String> energyPics = new ArrayList<>();
    protected ArrayList<String> statusPics = new ArrayList<>();
    protected Adapter_CheckOut_NewWay energyAdapter;
    protected Adapter_CheckOut_NewWay statusAdapter;

    /** Recalculates the form's totals. */
    protected abstract void recalc();

    /** Checks and posts the form. */
    protected abstract void save();

    /** Recalculates the totals after each change of an input it is added to. */
    protected TextWatcher recalcWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recalc();
            }
        };
    }

    protected void saveOnClick(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    protected void pictures(RecyclerView energyRv, RecyclerView statusRv) {
        // Each grid gets its own list, limit and request code, so a pick lands in the grid that
        // asked for it.
        energyAdapter = pictures(energyRv, energyPics, MAX_ENERGY_PIC, PICK_ENERGY);
        statusAdapter = pictures(statusRv, statusPics, MAX_STATUS_PIC, PICK_STATUS);
    }

    private Adapter_CheckOut_NewWay pictures(RecyclerView rv, final ArrayList<String> list, final int max, final int request) {
        // Four cells across after ten padding5 gaps. For example, 1080 px with a 10 px padding5
        // gives (1080 - 100) / 4 = 245 px wide and 294 px tall (×1.2).
        int width = (getResources().getDisplayMetrics().widthPixels - (int) getResources().getDimension(R.dimen.padding5) * 10) / 4;
        Adapter_CheckOut_NewWay adapter = new Adapter_CheckOut_NewWay(this, list, false, true, (int) (width * 1.2), width, 4,
                R.mipmap.add_pic, new Adapter_CheckOut_NewWay.OnItemDelete() {
                    @Override
                    public void isDelete(boolean isDelete) {
                    }

                    @Override
                    public void addPic() {
                        // Checked before the picker opens, so each list stays within its limit
                        // through this path.
                        if (list.size() >= max) {
                            Ctoast.show("最多上传" + max + "张照片", Toast.LENGTH_SHORT);
                            return;
                        }
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), request);
                    }

                    @Override
                    public void deleted(int position) {
                    }
                });
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(adapter);
        return adapter;
    }

    /** A saved record's photos, read by key, back into the two lists. */
    protected void fillPictures(Values r) {
        // Cleared and refilled in place, not replaced, because the adapters were built with these
        // list objects.
        energyPics.clear();
        for (String k : ENERGY_IMGS) {
            // Empty values are skipped, so the list stays compact: a record with only gas and
            // water photos gives two entries.
            if (!r.get(k).isEmpty()) {
                energyPics.add(r.get(k));
            }
        }
        statusPics.clear();
        // Room photos are stored under the keys checkouts1 to checkouts8.
        for (int i = 1; i <= MAX_STATUS_PIC; i++) {
            if (!r.get("checkouts" + i).isEmpty()) {
                statusPics.add(r.get("checkouts" + i));
            }
        }
        // Needs pictures() to have run first, since it sets these adapters.
        energyAdapter.notifyDataSetChanged();
        statusAdapter.notifyDataSetChanged();
    }

    /** A record's value by key, "" when it has none. */
    protected interface Values {
        String get(String key);
    }

    protected void toggle(View items) {
        items.setVisibility(items.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    protected void toggleDelete(Adapter_CheckOut_NewWay adapter, TextView button) {
        adapter.setDelete(!adapter.isDelete());
        // The button text follows the mode: 完成 while deleting, 删除 otherwise.
        button.setText(adapter.isDelete() ? "完成" : "删除");
    }

    /** A checkout time and nature are required before saving. */
    protected boolean ready(TextView checkoutTime, TextView property) {
        // Only emptiness is checked, not the format of the text.
        if (checkoutTime.getText().length() == 0) {
            Ctoast.show("请选择退房时间", Toast.LENGTH_SHORT);
            return false;
        }
        if (property.getText().length() == 0) {
            Ctoast.show("请选择退房性质", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Posts the form with its photo files; on success the form closes with result 1100, else
     * the reply's message is shown.
     */
    protected <T> void submit(TypeToken<T> type, String url, final Reply<T> reply, ArrayList<File> files, ArrayList<String> fileKeys,
                              ArrayList<String> values, ArrayList<String> names) {
        loadingShow.show();
        new BaseRequest<T>().sendFile(type, url, "", new BaseRequest.ResultCallback<T>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(T result) {
                        loadingShow.dismiss();
                        // Success is judged by the form's Reply, because each form uses its own
                        // reply type.
                        if (reply.succeeded(result)) {
                            Ctoast.show(isEdit ? "修改成功" : "退房申请已提交", Toast.LENGTH_SHORT);
                            // On success the caller receives result code 1100 with extra
                            // result=ok, not RESULT_OK.
                            setResult(1100, new Intent().putExtra("result", "ok"));
                            finish();
                        } else {
                            Ctoast.show(reply.msg(result), Toast.LENGTH_SHORT);
                        }
                    }
                }, files.toArray(new File[0]), fileKeys.toArray(new String[0]), values.toArray(new String[0]),
                names.toArray(new String[0]));
    }

    /** How a save's reply tells success and its message. */
    protected interface Reply<T> {
        boolean succeeded(T result);

        String msg(T result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no Uri, changes nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The photo is copied to a local file so submit can send it as a File. null means the copy
        // failed and neither list changes.
        File file = PickedFile.copy(this, data.getData());
        if (file == null) {
            Ctoast.show("读取照片失败", Toast.LENGTH_SHORT);
        } else if (requestCode == PICK_ENERGY) {
            energyPics.add(file.getPath());
            energyAdapter.notifyDataSetChanged();
        } else if (requestCode == PICK_STATUS) {
            statusPics.add(file.getPath());
            statusAdapter.notifyDataSetChanged();
        }
    }

    protected static double sum(TextView... inputs) {
        double s = 0;
        for (TextView i : inputs) {
            // For example, the inputs "100", "" and "abc" sum to 100, since unreadable text counts
            // as 0.
            s += num(i);
        }
        return s;
    }

    protected static double num(TextView v) {
        return num(v.getText().toString());
    }

    protected static double num(String s) {
        try {
            // Surrounding spaces are dropped first. A bad number, an empty string or null returns
            // 0 instead of throwing.
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    protected static String money(double v) {
        // Two decimals with a dot and no grouping; for example, 1234.5 gives "1234.50".
        return String.format(Locale.CHINA, "%.2f", v);
    }
}
