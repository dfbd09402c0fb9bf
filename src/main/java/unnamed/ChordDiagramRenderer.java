/*
 * Turns an instrument into its chord library by reading a bundled JSON asset named after the
 * instrument, and draws a single voicing onto a Canvas. diagramsFor returns an empty ChordLibrary
 * instead of passing on a read failure, so callers get a library either way. draw changes the
 * caller's Paint while it works and puts back the style, stroke width and text size before
 * returning, so the same Paint can go on to draw the surrounding text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Loads the chord diagrams of an instrument for the chord sheets (chords-db JSON, read by
 * CommonUtils2.parseChords) from the app's assets, chords/guitar.json and chords/ukulele.json.
 * An instrument without a fretboard (piano) or an asset that can't be read gives an empty
 * library. draw draws one voicing as a diagram.
 */
public final class ChordDiagramRenderer {
    public final Context context;

    public ChordDiagramRenderer(Context context) {
        this.context = context;
    }

    public ChordLibrary diagramsFor(ChordInstrument instrument) {
        // Checked first so Piano never reaches the asset lookup.
        if (instrument.diagram == null) {
            return new ChordLibrary();
        }
        // Locale.ROOT keeps the lower-casing the same whatever the device locale is.
        String asset = "chords/" + instrument.name().toLowerCase(java.util.Locale.ROOT) + ".json";
        try (InputStream in = context.getAssets().open(asset)) {
            // try-with-resources closes the stream on both the return and the catch path;
            // exceptions other than IOException, such as any from parseChords, are not caught
            // here.
            return CommonUtils2.parseChords(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            return new ChordLibrary();
        }
    }

    /**
     * Draws voicing as a chord diagram in the box at (left, top) that Equality.computeDimensions
     * gives for unit: a fretboard (strings lowest first, mirrored when leftHanded) with open and
     * muted strings over the nut, barres, and the base fret beside the first row; or the keys of a
     * keyboard from the root, with a dot under each key pressed.
     */
    public static void draw(Canvas canvas, ChordShape voicing, int root, boolean leftHanded, float left, float top, float unit, Paint paint) {
        // The caller's style, stroke width and text size are saved here so the end of draw can
        // restore them.
        Paint.Style style = paint.getStyle();
        float strokeWidth = paint.getStrokeWidth();
        float textSize = paint.getTextSize();
        // Grid lines are a sixteenth of unit thick; each barre widens the stroke and then resets
        // it to this same value.
        paint.setStrokeWidth(unit / 16);
        if (voicing instanceof FrettedShape) {
            FrettedShape shape = (FrettedShape) voicing;
            int strings = shape.frets.size();
            // At least four rows are drawn, more when a fret number is higher: frets [3,5,5,4,3,3]
            // give 5 rows, so every dot falls inside the grid.
            int rows = 4;
            for (Object fret : shape.frets) rows = Math.max(rows, ((Number) fret).intValue());
            // Layout in multiples of unit: strings 0.5 apart starting 0.7 in from left, rows 0.65
            // tall, and the grid 0.55 down, which leaves room above it for the open and muted
            // markers.
            float x0 = left + 0.7f * unit;
            float gap = 0.5f * unit;
            float row = 0.65f * unit;
            float gridTop = top + 0.55f * unit;
            paint.setStyle(Paint.Style.STROKE);
            // One vertical line per string, then rows + 1 horizontal lines so the first and last
            // rows are closed; these need no mirroring because the grid is symmetric.
            for (int s = 0; s < strings; s++) canvas.drawLine(x0 + s * gap, gridTop, x0 + s * gap, gridTop + rows * row, paint);
            for (int f = 0; f <= rows; f++) canvas.drawLine(x0, gridTop + f * row, x0 + (strings - 1) * gap, gridTop + f * row, paint);
            for (int s = 0; s < strings; s++) {
                int fret = ((Number) shape.frets.get(s)).intValue();
                // leftHanded mirrors the column: with 6 strings, string 0 is drawn in column 5 and
                // string 5 in column 0.
                float x = x0 + (leftHanded ? strings - 1 - s : s) * gap;
                float r = 0.15f * unit;
                if (fret > 0) {
                    paint.setStyle(Paint.Style.FILL);
                    // A fretted dot sits in the middle of its row: fret 2 is centred 1.5 rows
                    // below gridTop.
                    canvas.drawCircle(x, gridTop + (fret - 0.5f) * row, 0.2f * unit, paint);
                } else if (fret == 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(x, gridTop - 0.3f * unit, r, paint);
                } else {
                    // The two diagonals fill the same 0.3 by 0.3 box as the open-string circle,
                    // which is centred 0.3 unit above the grid with radius 0.15.
                    canvas.drawLine(x - r, gridTop - 0.45f * unit, x + r, gridTop - 0.15f * unit, paint);
                    canvas.drawLine(x - r, gridTop - 0.15f * unit, x + r, gridTop - 0.45f * unit, paint);
                }
            }
            for (Object barre : shape.barres) {
                int fret = ((Number) barre).intValue();
                // A barre is a fret number; it spans from the first to the last string holding
                // that exact fret, and it is drawn only when at least two strings share that fret.
                int first = shape.frets.indexOf(fret);
                int last = shape.frets.lastIndexOf(fret);
                if (first >= 0 && last > first) {
                    // A thick, round-capped line through the dot centres; afterwards the cap is
                    // set to BUTT and the width back to the grid width.
                    paint.setStrokeWidth(0.4f * unit);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    float y = gridTop + (fret - 0.5f) * row;
                    canvas.drawLine(x0 + (leftHanded ? strings - 1 - first : first) * gap, y, x0 + (leftHanded ? strings - 1 - last : last) * gap, y, paint);
                    paint.setStrokeCap(Paint.Cap.BUTT);
                    paint.setStrokeWidth(unit / 16);
                }
            }
            // A base fret of 1 or less draws no label; a larger one is written at left, level with
            // the middle of the first row.
            if (shape.baseFret > 1) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(0.4f * unit);
                canvas.drawText(String.valueOf(shape.baseFret), left, gridTop + 0.5f * row + 0.15f * unit, paint);
            }
        } else if (voicing instanceof NoteShape) {
            java.util.List offsets = ((NoteShape) voicing).offsets;
            int span = 0;
            // span is the highest offset, so the keys run from root through root + span: offsets
            // [0,4,7] draw the keys root to root + 7.
            for (Object offset : offsets) span = Math.max(span, ((Number) offset).intValue());
            float key = 0.42f * unit;
            float x = left;
            for (int k = root; k <= root + span; k++) {
                // floorMod keeps the index in 0..11 even for a negative k (for example -1 reads
                // position 11). A '1' draws a tall outlined key and moves x one key width on;
                // anything else draws a shorter filled key centred on the current x and leaves x
                // where it is.
                boolean white = "101011010101".charAt(Math.floorMod(k, 12)) == '1';
                paint.setStyle(white ? Paint.Style.STROKE : Paint.Style.FILL);
                if (white) canvas.drawRect(x, top, x + key, top + 1.9f * unit, paint);
                else canvas.drawRect(x - key / 3, top, x + key / 3, top + 1.2f * unit, paint);
                // A pressed key gets a dot 2.2 unit below top, centred under a wide key or on the
                // boundary for a narrow one.
                if (offsets.contains(k - root)) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(white ? x + key / 2 : x, top + 2.2f * unit, 0.15f * unit, paint);
                }
                if (white) x += key;
            }
        }
        // The stroke cap is not saved, so it stays BUTT whenever a barre was drawn.
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
    }
}
