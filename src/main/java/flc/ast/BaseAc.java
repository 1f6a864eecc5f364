/*
 * Base for screens whose subclass names a plain holder class as T: the holder is built and its
 * fields are filled with views by reflection before the subclass's own setup runs, and clicks on
 * views and on list rows are passed on to hooks that subclasses may override. The order is fixed:
 * the layout must be in place before views are looked up by id, and the holder is complete before
 * initView() so subclasses can use mDataBinding there. It also offers one progress dialog at a
 * time.
 */
package flc.ast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

/**
 * A screen: the layout of onCreate(), each public field of T set to the view whose id is its name,
 * then initView() and initData().
 */
public abstract class BaseAc<T> extends Activity implements View.OnClickListener, OnItemClickListener {

    protected T mDataBinding;
    protected Context mContext;
    private ProgressDialog mDialog;

    protected abstract int onCreate();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(onCreate());
        try {
            // The cast holds only when the runtime class directly extends BaseAc with a class as
            // its type argument; a further subclass or a type variable there makes this throw
            // ClassCastException.
            Class<?> binding = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            mDataBinding = (T) binding.getConstructor().newInstance();
            for (Field field : binding.getFields()) {
                // A public field whose name is no id in the package gets 0 from getIdentifier; a
                // view whose class does not fit the field's type makes set throw
                // IllegalArgumentException, which the catch below does not take.
                field.set(mDataBinding, findViewById(getResources().getIdentifier(field.getName(), "id", getPackageName())));
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure, such as a holder class without a public no-argument
            // constructor, stops the screen's creation.
            throw new IllegalStateException(e);
        }
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    protected void onClickCallback(View v) {
    }

    protected void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    /**
     * Each call replaces mDialog, so dismissDialog closes only the last one shown and needs a
     * showDialog before it.
     */
    protected void showDialog(String msg) {
        mDialog = ProgressDialog.show(this, null, msg);
    }

    protected void dismissDialog() {
        mDialog.dismiss();
    }
}
