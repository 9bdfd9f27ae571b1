/*
 * A 3x3 gesture grid that tracks a finger across nine dots and builds an ordered list of the cells
 * it touches. Touch events go through handleActionDown, handleActionMove and handleActionUp into
 * detectAndAddHit. That method keeps two pieces of state in step, the ordered mPattern and the
 * mPatternDrawLookup grid, and notifies the listener after each added cell. Lifting the finger
 * reports the finished pattern, a cancel clears it, and onDraw renders the path and dots from the
 * same state. The listener receives a fresh copy of the list at every call.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格：画出9个点和手指连过的路径，把连上的点报告给 OnPatternListener
 */
public class LockPatternView extends View {

    /**
     * One dot of the 3x3 grid. The nine instances are shared, so a cell equals only itself.
     */
    public static final class Cell {
        /**
         * The cells are created once in the static block, so Cell.of hands out the same nine
         * objects and callers can compare cells with ==.
         */
        private static final Cell[][] sCells = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    sCells[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * @param row    0..2
         * @param column 0..2
         */
        public static synchronized Cell of(int row, int column) {
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("row and column must be in range 0-2");
            }
            return sCells[row][column];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /**
     * 显示模式：正确（默认）或错误（红色）
     */
    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#D8D8D8");
    private static final int COLOR_CORRECT = Color.parseColor("#CC9D3E");
    private static final int COLOR_WRONG = Color.parseColor("#DA3B4B");

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private final ArrayList<Cell> mPattern = new ArrayList<>(9);
    /**
     * Mirrors which cells are in mPattern, giving a constant-time check that a dot is not reused;
     * resetPattern clears both together.
     */
    private final boolean[][] mPatternDrawLookup = new boolean[3][3];
    private OnPatternListener mOnPatternListener;
    private DisplayMode mPatternDisplayMode = DisplayMode.Correct;
    /**
     * True from the first hit until up or cancel. While it is set, onDraw extends the path to the
     * finger position.
     */
    private boolean mPatternInProgress;
    private boolean mEnableHapticFeedback = true;
    /**
     * The last touch position, which ends the trailing segment drawn while a pattern is in
     * progress.
     */
    private float mInProgressX = -1;
    private float mInProgressY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mDotPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        mOnPatternListener = onPatternListener;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        mEnableHapticFeedback = tactileFeedbackEnabled;
    }

    /**
     * Wrong draws the entered pattern in red until the next clear or touch.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        mPatternDisplayMode = displayMode;
        invalidate();
    }

    /**
     * 清除手势，回到初始状态
     */
    public void clearPattern() {
        resetPattern();
    }

    private void resetPattern() {
        mPattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                mPatternDrawLookup[i][j] = false;
            }
        }
        mPatternDisplayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 正方形，边长取可用宽高的较小值
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // When the height is unspecified, such as inside a vertical ScrollView, the width alone
        // sets the side.
        int side = Math.min(width, height);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = width;
        }
        setMeasuredDimension(side, side);
    }

    private float getSquareWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float getSquareHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float getCenterXForColumn(int column) {
        return getPaddingLeft() + column * getSquareWidth() + getSquareWidth() / 2f;
    }

    private float getCenterYForRow(int row) {
        return getPaddingTop() + row * getSquareHeight() + getSquareHeight() / 2f;
    }

    private float getDotRadius() {
        // The dots and their hit areas share one radius, 30% of the smaller cell side. For
        // example, a 300 px wide view without padding has 100 px cells, centres at 50, 150 and
        // 250, and a 30 px radius.
        return Math.min(getSquareWidth(), getSquareHeight()) * 0.3f;
    }

    /**
     * The cell whose dot contains the point, or null.
     */
    private Cell checkForNewHit(float x, float y) {
        float radius = getDotRadius();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - getCenterXForColumn(column);
                float dy = y - getCenterYForRow(row);
                // Only dots not yet in the pattern count, so passing over a used dot adds nothing.
                if (dx * dx + dy * dy <= radius * radius && !mPatternDrawLookup[row][column]) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    /**
     * Adds the hit cell; a dot passed over on a straight line between the last cell and this one
     * (e.g. the middle one from a corner to the opposite corner) is added first.
     */
    private Cell detectAndAddHit(float x, float y) {
        Cell cell = checkForNewHit(x, y);
        if (cell == null) {
            return null;
        }
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // A dot is skipped only when both the row change and the column change are 0 or 2.
            // Halving the step gives the skipped dot: (0,0) to (2,2) yields (1,1), and (0,0) to
            // (0,2) yields (0,1). A move from (0,0) to (2,1) jumps no dot.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                int midRow = last.row + dRow / 2;
                int midColumn = last.column + dColumn / 2;
                if (!mPatternDrawLookup[midRow][midColumn]) {
                    addCellToPattern(Cell.of(midRow, midColumn));
                }
            }
        }
        addCellToPattern(cell);
        if (mEnableHapticFeedback) {
            // FLAG_IGNORE_GLOBAL_SETTING makes the feedback happen even when the system's touch
            // feedback setting is off, so only setTactileFeedbackEnabled controls it.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        return cell;
    }

    private void addCellToPattern(Cell newCell) {
        // The lookup is marked before appending so the two stay in step, and the listener's copy
        // already includes the new cell.
        mPatternDrawLookup[newCell.row][newCell.column] = true;
        mPattern.add(newCell);
        if (mOnPatternListener != null) {
            mOnPatternListener.onPatternCellAdded(new ArrayList<>(mPattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view returns false, so parents may handle the touch instead.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancelling clears a gesture that is still in progress and notifies the listener
                // only then; a finished pattern stays as it is.
                if (mPatternInProgress) {
                    mPatternInProgress = false;
                    resetPattern();
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternCleared();
                    }
                }
                return true;
        }
        return false;
    }

    private void handleActionDown(MotionEvent event) {
        // Every new touch starts from an empty grid, which also resets a Wrong display mode to
        // Correct.
        resetPattern();
        float x = event.getX();
        float y = event.getY();
        Cell hitCell = detectAndAddHit(x, y);
        if (hitCell != null) {
            mPatternInProgress = true;
            if (mOnPatternListener != null) {
                mOnPatternListener.onPatternStart();
            }
        } else if (mPatternInProgress) {
            // A touch that starts off every dot ends any gesture still marked in progress and
            // reports it as cleared.
            mPatternInProgress = false;
            if (mOnPatternListener != null) {
                mOnPatternListener.onPatternCleared();
            }
        }
        mInProgressX = x;
        mInProgressY = y;
        invalidate();
    }

    private void handleActionMove(MotionEvent event) {
        // 历史点也要检测，快速划过时不漏点
        for (int i = 0; i <= event.getHistorySize(); i++) {
            // Index getHistorySize stands for the event's current position, so the batched points
            // and the latest one are all tested in order.
            float x = i < event.getHistorySize() ? event.getHistoricalX(i) : event.getX();
            float y = i < event.getHistorySize() ? event.getHistoricalY(i) : event.getY();
            Cell hitCell = detectAndAddHit(x, y);
            // onPatternStart fires once, when a move adds the first cell after a touch that began
            // off the dots. If the down event already added a cell, any later hit makes the size
            // at least 2, so the start is not repeated.
            if (hitCell != null && mPattern.size() == 1) {
                mPatternInProgress = true;
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternStart();
                }
            }
            mInProgressX = x;
            mInProgressY = y;
        }
        invalidate();
    }

    private void handleActionUp() {
        // A touch that never reached a dot reports nothing. Otherwise the finished sequence is
        // handed over and the trailing segment to the finger is dropped.
        if (!mPattern.isEmpty()) {
            mPatternInProgress = false;
            if (mOnPatternListener != null) {
                mOnPatternListener.onPatternDetected(new ArrayList<>(mPattern));
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int activeColor = mPatternDisplayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        float radius = getDotRadius();

        // 连线
        if (!mPattern.isEmpty()) {
            mPath.rewind();
            for (int i = 0; i < mPattern.size(); i++) {
                Cell cell = mPattern.get(i);
                float x = getCenterXForColumn(cell.column);
                float y = getCenterYForRow(cell.row);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            if (mPatternInProgress) {
                mPath.lineTo(mInProgressX, mInProgressY);
            }
            mPathPaint.setColor(activeColor);
            // Line thickness follows the dot size, so a 30 px radius gives a 6 px stroke.
            mPathPaint.setStrokeWidth(radius / 5f);
            canvas.drawPath(mPath, mPathPaint);
        }

        // 圆点：选中的画外圈和实心点，未选中的只画实心点
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float cx = getCenterXForColumn(column);
                float cy = getCenterYForRow(row);
                if (mPatternDrawLookup[row][column]) {
                    mDotPaint.setColor(activeColor);
                    // A selected dot is a faint full-radius disc with an opaque centre a third of
                    // the radius. The alpha is set after setColor because setColor replaces it
                    // with the color's own, and it is restored to 255 for the inner dot.
                    mDotPaint.setAlpha(64);
                    canvas.drawCircle(cx, cy, radius, mDotPaint);
                    mDotPaint.setAlpha(255);
                    canvas.drawCircle(cx, cy, radius / 3f, mDotPaint);
                } else {
                    mDotPaint.setColor(COLOR_NORMAL);
                    canvas.drawCircle(cx, cy, radius / 3f, mDotPaint);
                }
            }
        }
    }
}
