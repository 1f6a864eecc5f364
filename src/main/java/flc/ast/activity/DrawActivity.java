/*
 * A drawing screen where the user paints on myDrawingView with one shared PenBrush. The user can
 * switch between brush and eraser, pick brush and background colours from palettes or a
 * ColorDialog, undo, redo, clear, and save the drawn area as a PNG. The static isNew and type
 * fields are read in initView and initData to choose between two control layouts. The old bottom
 * bar also loads the template images img and imgBg; the "New" bar adds a background colour
 * palette. initView wires listeners and creates the adapters for the chosen layout, then initData
 * fills them and sets up the pen. Back presses open a tip dialog whose buttons save, exit or
 * cancel.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vilyever.drawingview.DrawingView;
import com.vilyever.drawingview.brush.drawing.PenBrush;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.MyColorBean;
import flc.ast.databinding.ActivityDrawBinding;
import flc.ast.dialog.ColorDialog;

import haoyou.kuaiwan.chengyun.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class DrawActivity extends BaseAc<ActivityDrawBinding> {

    /**
     * The single brush bound to myDrawingView. Brush and eraser modes both change this object's
     * isEraser flag and size, and initPen or initPenNew replace it with a fresh default brush.
     */
    private PenBrush penBrush;
    /**
     * Stored brush size, reapplied by colorClick when the brush button is tapped. It starts at 15
     * and the brush seek bar rewrites it as 5 + 2 * progress.
     */
    private int paintWidth = 15;//画笔宽度
    private int eraserWidth = 15;//橡皮宽度

    private ColorAdapter brushColorAdapter;
    private ColorAdapter bgColorAdapter;
    private ColorDialog myColorDialog;//选择颜色的弹窗
    private ColorDialog myBgColorDialog;//选择背景颜色的弹窗
    private String mSelectColor;
    private String mSelectBgColor;
    /**
     * Index in brushColorAdapter of the swatch currently marked selected, so the next pick can
     * unmark it. It starts at 0, matching the first palette entry that initData creates already
     * selected; oldColorPos2 plays the same role for bgColorAdapter.
     */
    private int oldColorPos1 = 0;//前个颜色位置
    private int oldColorPos2 = 0;
    /**
     * True while vColorSel or vColorSelNew is visible because the pen colour came from
     * myColorDialog. A palette tap in onItemClickCallback clears it and hides that marker again.
     */
    private boolean isSelected = false;//是否选择了颜色
    private boolean isBgSelected = false;//是否选择了背景颜色
    /**
     * Static, so these must be assigned before the activity starts, and they keep their values for
     * later launches in the same process until reassigned.
     */
    public static boolean isNew = false;//是否是新的界面
    public static int img = 0;//模板图片
    public static int imgBg = 0;//模板背景图片
    /**
     * 1 selects the new layout while still showing imgBg; in saveImg 0 and 1 pick the output
     * folder.
     */
    public static int type = 0;

    /**
     * Built once by tipDialog from initView; onBackPressed only shows it, so it must exist before
     * any back press.
     */
    private Dialog myTipDialog;

    @Override
    public int onCreate() {
        return R.layout.activity_draw;
    }

    /**
     * Hides sbBrushSize, sbEraserSize and llColor, so only the panel opened next stays visible.
     */
    private void clearSelection() {
        mDataBinding.sbBrushSize.setVisibility(View.GONE);
        mDataBinding.sbEraserSize.setVisibility(View.GONE);
        mDataBinding.llColor.setVisibility(View.GONE);
    }

    /**
     * Counterpart of clearSelection for the new layout, which also hides the llBgColor background
     * palette before one panel is shown.
     */
    private void clearSelectionNew() {
        mDataBinding.sbBrushSizeNew.setVisibility(View.GONE);
        mDataBinding.sbEraserSizeNew.setVisibility(View.GONE);
        mDataBinding.llColorNew.setVisibility(View.GONE);
        mDataBinding.llBgColor.setVisibility(View.GONE);
    }

    /**
     * Creates a fresh default PenBrush with colour #333333 and size 15, binds it to myDrawingView,
     * and wires the old-layout seek bars. Both bars run 0 to 50 and map progress p to 5 + 2 * p,
     * so sizes span 5 to 105.
     */
    private void initPen() {
        penBrush = PenBrush.defaultBrush();
        penBrush.setColor(Color.parseColor("#333333"));
        penBrush.setSize(15);
        mDataBinding.myDrawingView.setBrush(penBrush);

        mDataBinding.sbBrushSize.setMax(50);
        // Progress 5 gives 5 + 2 * 5 = 15, matching the initial brush size and the paintWidth and
        // eraserWidth defaults.
        mDataBinding.sbBrushSize.setProgress(5);
        mDataBinding.sbBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moving this bar resizes penBrush at once, whatever mode it is in, and also
                // stores the width so colorClick can restore it later.
                paintWidth = 5 + 2 * progress;
                penBrush.setSize(paintWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mDataBinding.sbEraserSize.setMax(50);
        mDataBinding.sbEraserSize.setProgress(5);
        mDataBinding.sbEraserSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping for the eraser, e.g. progress 20 gives 45, kept in eraserWidth for
                // the next eraser tap.
                eraserWidth = 5 + 2 * progress;
                penBrush.setSize(eraserWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Same as initPen, bound to sbBrushSizeNew and sbEraserSizeNew instead of sbBrushSize
     * and sbEraserSize.
     */
    private void initPenNew() {
        penBrush = PenBrush.defaultBrush();
        penBrush.setColor(Color.parseColor("#333333"));
        penBrush.setSize(15);
        mDataBinding.myDrawingView.setBrush(penBrush);

        mDataBinding.sbBrushSizeNew.setMax(50);
        mDataBinding.sbBrushSizeNew.setProgress(5);
        mDataBinding.sbBrushSizeNew.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                paintWidth = 5 + 2 * progress;
                penBrush.setSize(paintWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mDataBinding.sbEraserSizeNew.setMax(50);
        mDataBinding.sbEraserSizeNew.setProgress(5);
        mDataBinding.sbEraserSizeNew.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraserWidth = 5 + 2 * progress;
                penBrush.setSize(eraserWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivDrawBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so it opens the tip dialog instead of
                // closing the screen.
                onBackPressed();
            }
        });
        // Each control uses this activity as its click listener, and onClickCallback tells them
        // apart by view id.
        mDataBinding.ivDrawBrushNew.setOnClickListener(this);
        mDataBinding.ivDrawEraserNew.setOnClickListener(this);
        mDataBinding.ivDrawColorNew.setOnClickListener(this);
        mDataBinding.ivDrawBackground.setOnClickListener(this);
        mDataBinding.ivDrawBrush.setOnClickListener(this);
        mDataBinding.ivDrawEraser.setOnClickListener(this);
        mDataBinding.ivDrawColor.setOnClickListener(this);
        mDataBinding.ivDrawRecover.setOnClickListener(this);
        mDataBinding.ivDrawRevocation.setOnClickListener(this);
        mDataBinding.ivDrawClear.setOnClickListener(this);
        mDataBinding.ivDrawSave.setOnClickListener(this);
        mDataBinding.ivColorSelNew.setOnClickListener(this);
        mDataBinding.ivColorSel.setOnClickListener(this);
        mDataBinding.ivBgColorSel.setOnClickListener(this);
        // canUndo picks the ivDrawRevocation icon and canRedo the ivDrawRecover icon.
        mDataBinding.myDrawingView.setUndoRedoStateDelegate(new DrawingView.UndoRedoStateDelegate() {
            @Override
            public void onUndoRedoStateChange(DrawingView drawingView, boolean canUndo, boolean canRedo) {
                if (canUndo) {
                    mDataBinding.ivDrawRevocation.setImageResource(R.drawable.tui2);
                } else {
                    mDataBinding.ivDrawRevocation.setImageResource(R.drawable.tui1);
                }
                if (canRedo) {
                    mDataBinding.ivDrawRecover.setImageResource(R.drawable.jin2);
                } else {
                    mDataBinding.ivDrawRecover.setImageResource(R.drawable.jin1);
                }
            }
        });
        // The old layout is used only when isNew is false and type is not 1. That branch creates
        // no bgColorAdapter, so background palette code must stay within the else case.
        if (!isNew && type != 1) {
            mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            brushColorAdapter = new ColorAdapter();
            mDataBinding.rvColor.setAdapter(brushColorAdapter);
            brushColorAdapter.setOnItemClickListener(this);
        } else {
            mDataBinding.rvColorNew.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            brushColorAdapter = new ColorAdapter();
            mDataBinding.rvColorNew.setAdapter(brushColorAdapter);
            brushColorAdapter.setOnItemClickListener(this);

            mDataBinding.rvBgColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            bgColorAdapter = new ColorAdapter();
            mDataBinding.rvBgColor.setAdapter(bgColorAdapter);
            bgColorAdapter.setOnItemClickListener(this);
        }

        // The tip dialog is built here, ahead of time, so onBackPressed can show it later.
        tipDialog();
    }

    /**
     * Renders rlDraw to a PNG on a background thread, then closes the activity once it is done.
     */
    private void saveImg() {//保存图片
        showDialog(getString(R.string.save_ing));
        // ivDrawImgBg is hidden for type 1 before the capture, so it is left out of the image.
        if (type == 1) {
            mDataBinding.ivDrawImgBg.setVisibility(View.GONE);
        }
        // The 1000 ms wait gives the layout time to apply the GONE change before rlDraw is rendered.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // rlDraw is the captured area, so its background colour and template
                        // images end up in the PNG along with the strokes.
                        Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.rlDraw);
                        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
                        // Only type 0 and type 1 are written to a folder. Any other type still
                        // calls save2Album but writes no file.
                        if (type == 0) {
                            ImageUtils.save(bitmap, FileUtil.generateFilePath("/MyHomeRecord", ".png"), Bitmap.CompressFormat.PNG);
                        } else if(type == 1) {
                            ImageUtils.save(bitmap, FileUtil.generateFilePath("/MyDrawRecord", ".png"), Bitmap.CompressFormat.PNG);
                        }
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String path) {
                        // accept ignores its argument; it only closes the progress dialog, shows
                        // the saved toast and ends the screen.
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_to_album);
                        finish();
                    }
                });
            }
        }, 1000);
    }

    /**
     * Builds the exit prompt without showing it. The dialog can be cancelled, sits at the top of
     * the screen, takes 90% of the screen width and is offset 200 px down. Its three buttons route
     * to onClickCallback.
     */
    private void tipDialog() {
        myTipDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        myTipDialog.setContentView(view);
        myTipDialog.setCancelable(true);
        Window window = myTipDialog.getWindow();
        window.setGravity(Gravity.TOP);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide screen gives (int) (1080 * 0.9) = 972 px.
        lp.width = (int) (displayMetrics.widthPixels * 0.9);
        lp.y = 200;
        window.setAttributes(lp);
        ImageView saveImg = view.findViewById(R.id.ivDialogTipSave);
        ImageView exitTip = view.findViewById(R.id.ivDialogTipExit);
        ImageView cancelTip = view.findViewById(R.id.ivDialogTipCancel);

        saveImg.setOnClickListener(this);
        exitTip.setOnClickListener(this);
        cancelTip.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly. Only the exit button or a
        // completed save calls finish.
        myTipDialog.show();
    }

    @Override
    public void initData() {//颜色数据
        // Twelve brush swatches with the first preselected, consistent with oldColorPos1 = 0 and
        // the #333333 colour that initPen and initPenNew set.
        List<MyColorBean> brushColorList = new ArrayList<>();
        brushColorList.add(new MyColorBean("#333333", true));
        brushColorList.add(new MyColorBean("#D8D8D8", false));
        brushColorList.add(new MyColorBean("#D0B5A4", false));
        brushColorList.add(new MyColorBean("#F5C6BF", false));
        brushColorList.add(new MyColorBean("#FA8EA5", false));
        brushColorList.add(new MyColorBean("#B17DD2", false));
        brushColorList.add(new MyColorBean("#A5201B", false));
        brushColorList.add(new MyColorBean("#5FBC8F", false));
        brushColorList.add(new MyColorBean("#3F68BC", false));
        brushColorList.add(new MyColorBean("#9F45F1", false));
        brushColorList.add(new MyColorBean("#E85C90", false));
        brushColorList.add(new MyColorBean("#C0C0C0", false));
        brushColorAdapter.setList(brushColorList);
        myColorDialog = new ColorDialog(mContext);

        // Complement of the initView condition, so bgColorAdapter, which initView created only in
        // that case, is set up here. myBgColorDialog is created only on this path.
        if (isNew || type == 1) {
            initPenNew();
            List<MyColorBean> myBgList = new ArrayList<>();
            myBgList.add(new MyColorBean("#FFFFFF", true));
            myBgList.add(new MyColorBean("#D8D8D8", false));
            myBgList.add(new MyColorBean("#D0B5A4", false));
            myBgList.add(new MyColorBean("#F5C6BF", false));
            myBgList.add(new MyColorBean("#FA8EA5", false));
            myBgList.add(new MyColorBean("#B17DD2", false));
            myBgList.add(new MyColorBean("#A5201B", false));
            myBgList.add(new MyColorBean("#5FBC8F", false));
            myBgList.add(new MyColorBean("#3F68BC", false));
            myBgList.add(new MyColorBean("#9F45F1", false));
            myBgList.add(new MyColorBean("#E85C90", false));
            myBgList.add(new MyColorBean("#C0C0C0", false));
            bgColorAdapter.setList(myBgList);
            myBgColorDialog = new ColorDialog(mContext);
        } else {
            initPen();
            // Old layout: swaps in the old bottom bar and treats the static img and imgBg values
            // as drawable resource ids.
            mDataBinding.llDrawBottomNew.setVisibility(View.GONE);
            mDataBinding.llDrawBottom.setVisibility(View.VISIBLE);
            mDataBinding.ivDrawImgBg.setImageResource(imgBg);
            mDataBinding.ivDrawImg.setImageResource(img);
        }

        // For type 1 the new layout is used, but ivDrawImgBg still shows imgBg.
        if (type == 1) {
            mDataBinding.ivDrawImgBg.setImageResource(imgBg);
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Each tap installs a new listener on the shared dialog, replacing the previous one.
        if (id == R.id.ivColorSel || id == R.id.ivColorSelNew) {
            myColorDialog.show();
            myColorDialog.setListener(new ColorDialog.Listener() {
                @Override
                public void onColorSelected(String colorVal) {
                    // A custom colour shows the marker view and unmarks the palette item at
                    // oldColorPos1. oldColorPos1 itself is left unchanged, so a later palette tap
                    // just unmarks that item again.
                    mSelectColor = colorVal;
                    penBrush.setColor(Color.parseColor(mSelectColor));
                    if (isNew || type == 1) {
                        mDataBinding.vColorSelNew.setVisibility(View.VISIBLE);
                    } else {
                        mDataBinding.vColorSel.setVisibility(View.VISIBLE);
                    }
                    isSelected = true;
                    brushColorAdapter.getItem(oldColorPos1).setSelect(false);
                    brushColorAdapter.notifyItemChanged(oldColorPos1);
                }
            });
        } else if (id == R.id.ivBgColorSel) {
            myBgColorDialog.show();
            myBgColorDialog.setListener(new ColorDialog.Listener() {
                @Override
                public void onColorSelected(String colorVal) {
                    // Same flow for the background, which paints rlDraw directly and so is
                    // included in saved images.
                    mDataBinding.rlDraw.setBackgroundColor(Color.parseColor(colorVal));
                    mDataBinding.vBgColorSel.setVisibility(View.VISIBLE);
                    isBgSelected = true;
                    bgColorAdapter.getItem(oldColorPos2).setSelect(false);
                    bgColorAdapter.notifyItemChanged(oldColorPos2);
                }
            });
        } else if (id == R.id.ivDrawRevocation) {
            mDataBinding.myDrawingView.undo();
        } else if (id == R.id.ivDrawRecover) {
            mDataBinding.myDrawingView.redo();
        } else if (id == R.id.ivDrawBrush) {
            // The second argument 1 means brush and 0 means eraser; the stored width for that mode
            // is reapplied.
            colorClick(paintWidth, 1, false);
        } else if (id == R.id.ivDrawEraser) {
            colorClick(eraserWidth, 0, false);
        } else if (id == R.id.ivDrawColor) {
            clearSelection();
            mDataBinding.llColor.setVisibility(View.VISIBLE);
        } else if (id == R.id.ivDrawColorNew) {
            clearSelectionNew();
            mDataBinding.llColorNew.setVisibility(View.VISIBLE);
        } else if (id == R.id.ivDrawClear) {
            mDataBinding.myDrawingView.clear();
        } else if (id == R.id.ivDrawSave) {
            saveImg();
        } else if (id == R.id.ivDrawBrushNew) {
            colorClick(paintWidth, 1, true);
        } else if (id == R.id.ivDrawEraserNew) {
            colorClick(eraserWidth, 0, true);
        } else if (id == R.id.ivDrawBackground) {
            clearSelectionNew();
            mDataBinding.llBgColor.setVisibility(View.VISIBLE);
        } else if (id == R.id.ivDialogTipSave) {
            // saveImg works asynchronously and finishes the activity when done, while the prompt
            // is dismissed right away.
            saveImg();
            myTipDialog.dismiss();
        } else if (id == R.id.ivDialogTipExit) {
            myTipDialog.dismiss();
            // Leaves without saving.
            finish();
        } else if (id == R.id.ivDialogTipCancel) {
            myTipDialog.dismiss();
        }
    }

    //is为0时切换为橡皮擦，否则为画笔；isNewLayout表示点击的是新界面的按钮
    private void colorClick(int width, int is, boolean isNewLayout) {
        // Eraser mode is a flag on the same brush, so the colour survives a switch to eraser and
        // back.
        penBrush.setIsEraser(is==0);
        penBrush.setSize(width);
        if (isNewLayout) {
            clearSelectionNew();
            if (is == 0) {
                mDataBinding.sbEraserSizeNew.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.sbBrushSizeNew.setVisibility(View.VISIBLE);
            }
        } else {
            clearSelection();
            if (is == 0) {
                mDataBinding.sbEraserSize.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.sbBrushSize.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapters are told apart by identity; any other adapter is treated as the background
        // palette.
        if (adapter == brushColorAdapter) {
            // A palette tap overrides a custom dialog colour, so the custom-colour marker is
            // hidden.
            if (isSelected) {
                isSelected = false;
                if (isNew || type == 1) {
                    mDataBinding.vColorSelNew.setVisibility(View.GONE);
                } else {
                    mDataBinding.vColorSel.setVisibility(View.GONE);
                }
            }
            // Unmarks the old swatch and marks the tapped one. For example, tapping index 3 after
            // index 0 marks 3 and sets oldColorPos1 to 3, and notifyDataSetChanged redraws every
            // item.
            brushColorAdapter.getItem(oldColorPos1).setSelect(false);
            oldColorPos1 = position;
            brushColorAdapter.getItem(position).setSelect(true);
            brushColorAdapter.notifyDataSetChanged();
            // The pen colour is parsed from the tapped bean's hex string.
            penBrush.setColor(Color.parseColor(brushColorAdapter.getItem(position).getColor()));
        } else {
            if (isBgSelected) {
                isBgSelected = false;
                mDataBinding.vBgColorSel.setVisibility(View.GONE);
            }
            bgColorAdapter.getItem(oldColorPos2).setSelect(false);
            oldColorPos2 = position;
            bgColorAdapter.getItem(position).setSelect(true);
            bgColorAdapter.notifyDataSetChanged();
            // Background swatches paint rlDraw rather than the brush.
            mDataBinding.rlDraw.setBackgroundColor(Color.parseColor(bgColorAdapter.getItem(position).getColor()));
        }
    }
}
