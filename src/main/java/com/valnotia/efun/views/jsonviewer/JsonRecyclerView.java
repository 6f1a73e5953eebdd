/*
 * bindJson parses the text once into a tree of Node objects. The adapter flattens that tree into a
 * Row list in which each container gives an opening row and, while unfolded, its children followed
 * by a closing row. A click flips a container's expanded flag and rebuilds the whole list. The
 * text size lives in one field that every row reads when bound, so a pinch only changes that field
 * and rebinds all rows.
 */
package com.valnotia.efun.views.jsonviewer;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows a JSON text as an indented, coloured tree, one line per row. Tapping the line that opens an
 * object or array folds it to {...} / [...] and tapping again unfolds it. With setScaleEnable(true)
 * a two-finger pinch makes the text larger or smaller.
 */
public class JsonRecyclerView extends RecyclerView {

    private static final int KEY_COLOR = Color.parseColor("#92278F");
    private static final int STRING_COLOR = Color.parseColor("#3AB54A");
    private static final int NUMBER_COLOR = Color.parseColor("#25AAE2");
    private static final int BOOLEAN_COLOR = Color.parseColor("#F98280");
    private static final int NULL_COLOR = Color.parseColor("#999999");
    private static final int BRACE_COLOR = Color.parseColor("#333333");
    /**
     * Pinch limits for the text size, which starts at 12sp.
     */
    private static final float MIN_TEXT_SP = 8, MAX_TEXT_SP = 30;

    private final JsonAdapter adapter = new JsonAdapter();
    private final ScaleGestureDetector scaleDetector;
    private boolean scaleEnable;
    private float textSizeSp = 12;

    public JsonRecyclerView(Context context) {
        this(context, null);
    }

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: 12sp times a factor of 1.1 is 13.2sp. At 30sp, further growth stays at
                // 30, so the rows are not rebound.
                float size = Math.max(MIN_TEXT_SP, Math.min(MAX_TEXT_SP, textSizeSp * detector.getScaleFactor()));
                if (size != textSizeSp) {
                    textSizeSp = size;
                    // Every row is rebound because onBindViewHolder reads textSizeSp.
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    /**
     * Replaces the tree with the given JSON object or array, all of it unfolded.
     *
     * @throws IllegalArgumentException if the text is not a JSON object or array
     */
    public void bindJson(String json) {
        Object value;
        try {
            // nextValue parses a single value starting at the beginning of the text.
            value = new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // A top-level string, number, boolean or null is rejected.
        if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
            throw new IllegalArgumentException("not a JSON object or array: " + json);
        }
        // The root has no key and is marked last, so it gets no trailing comma.
        adapter.setRoot(new Node(null, value, 0, true));
    }

    /** Whether a pinch changes the text size. */
    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While two or more fingers are down, events go only to the detector and never reach the
        // rows or the list's own scrolling.
        if (scaleEnable && ev.getPointerCount() > 1) {
            // Two fingers belong to the pinch: the outer scroll view must not take them.
            getParent().requestDisallowInterceptTouchEvent(true);
            scaleDetector.onTouchEvent(ev);
            return true;
        }
        if (scaleEnable) {
            // Single-finger events are fed to the detector as well, so it sees each gesture from
            // its start, and are then handled normally.
            scaleDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A key (null in arrays and at the root) with its value; objects and arrays have children. */
    private static class Node {
        final String key;
        final Object value;
        final int depth;
        /**
         * Marks the final entry of its parent. Only entries that are not last get a comma.
         */
        final boolean last;
        final List<Node> children = new ArrayList<>();
        boolean expanded = true;

        Node(String key, Object value, int depth, boolean last) {
            this.key = key;
            this.value = value;
            this.depth = depth;
            this.last = last;
            if (value instanceof JSONObject) {
                JSONObject object = (JSONObject) value;
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    // last is decided after next(), so it is true for the final key in iteration
                    // order. opt returns JSONObject.NULL for a JSON null, which falls through to
                    // the null branch in format.
                    children.add(new Node(k, object.opt(k), depth + 1, !keys.hasNext()));
                }
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    children.add(new Node(null, array.opt(i), depth + 1, i == array.length() - 1));
                }
            }
        }

        boolean isContainer() {
            return value instanceof JSONObject || value instanceof JSONArray;
        }
    }

    /** One shown line: a node, or the closing brace of an unfolded object or array. */
    private static class Row {
        final Node node;
        final boolean closing;

        Row(Node node, boolean closing) {
            this.node = node;
            this.closing = closing;
        }
    }

    private class JsonAdapter extends RecyclerView.Adapter<JsonAdapter.LineHolder> {
        private Node root;
        private final List<Row> rows = new ArrayList<>();

        void setRoot(Node root) {
            this.root = root;
            rebuild();
        }

        /**
         * Every fold or unfold rebuilds all rows from the root and notifies the adapter of a full
         * change.
         */
        private void rebuild() {
            rows.clear();
            if (root != null) {
                addRows(root);
            }
            notifyDataSetChanged();
        }

        /**
         * Example: {"a":[1,2]} unfolded gives six rows: "{", "\"a\": [", "1,", "2", "]", "}".
         * Folding "a" leaves three rows: "{", "\"a\": [...]", "}".
         */
        private void addRows(Node node) {
            rows.add(new Row(node, false));
            if (node.isContainer() && node.expanded) {
                for (Node child : node.children) {
                    addRows(child);
                }
                rows.add(new Row(node, true));
            }
        }

        @Override
        public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView line = new TextView(parent.getContext());
            line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LineHolder(line);
        }

        @Override
        public void onBindViewHolder(LineHolder holder, int position) {
            Row row = rows.get(position);
            TextView line = (TextView) holder.itemView;
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            // The indent per level is 1.2 times the text size in pixels. A closing row uses the
            // same depth as its opening row.
            int indent = (int) (line.getTextSize() * 1.2f);
            line.setPadding(indent * row.node.depth, 0, 0, 0);
            line.setText(format(row));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        private CharSequence format(Row row) {
            Node node = row.node;
            boolean object = node.value instanceof JSONObject;
            SpannableStringBuilder text = new SpannableStringBuilder();
            if (row.closing) {
                append(text, object ? "}" : "]", BRACE_COLOR);
            } else {
                if (node.key != null) {
                    // quote adds the surrounding quotes and escapes special characters.
                    append(text, JSONObject.quote(node.key), KEY_COLOR);
                    append(text, ": ", BRACE_COLOR);
                }
                if (node.isContainer()) {
                    String open = object ? "{" : "[";
                    // A folded container shows both braces on one line and then falls through to
                    // get its comma.
                    append(text, node.expanded ? open : open + "..." + (object ? "}" : "]"), BRACE_COLOR);
                    if (node.expanded) {
                        // An unfolded opener returns early. Its comma goes on the matching closing
                        // row instead.
                        return text;
                    }
                } else if (node.value instanceof String) {
                    append(text, JSONObject.quote((String) node.value), STRING_COLOR);
                } else if (node.value instanceof Boolean) {
                    append(text, String.valueOf(node.value), BOOLEAN_COLOR);
                } else if (node.value instanceof Number) {
                    append(text, String.valueOf(node.value), NUMBER_COLOR);
                } else {
                    append(text, "null", NULL_COLOR);
                }
            }
            if (!node.last) {
                append(text, ",", BRACE_COLOR);
            }
            return text;
        }

        private void append(SpannableStringBuilder text, String part, int color) {
            int start = text.length();
            text.append(part);
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        class LineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            LineHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // There is no position while the list is between layouts, so the click is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Node node = rows.get(position).node;
                // A closing row points to its container, so tapping the closing brace also folds
                // it. Leaf lines ignore taps.
                if (node.isContainer()) {
                    node.expanded = !node.expanded;
                    rebuild();
                }
            }
        }
    }
}
