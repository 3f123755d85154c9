// Stand-in for the SVG library the app shipped obfuscated (com.d.e_2) and by name (com.svg); no registry serves it.
// A small parser for simple shape and icon SVGs: path (all commands), rect, circle, ellipse, line, polyline, polygon,
// g with transform, fill, stroke, stroke-width, fill-rule (attributes or style), width/height/viewBox.
package com.svg;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class SvgAssetParser {
    /** When not 0, every fill and stroke is drawn in this colour. */
    public int fillColor;

    public static SvgDocument parse(AssetManager assets, String name, int color) throws IOException {
        SvgAssetParser parser = new SvgAssetParser();
        parser.fillColor = color;
        return parser.parse(assets.open(name), 0, 0, false, false);
    }

    /** A width and height above 0 fit the document into them, else scales above 0 scale its own size. */
    public static SvgDocument parse(AssetManager assets, String name, int width, int height, float scaleX, float scaleY) throws IOException {
        return new SvgAssetParser().parse(assets.open(name), width, height, scaleX, scaleY, false, false);
    }

    /** Fits the document into width x height (keeping its aspect ratio unless stretch); whiteMode draws all in white. */
    public SvgDocument parse(InputStream in, int width, int height, boolean whiteMode, boolean stretch) throws IOException {
        return parse(in, width, height, 0, 0, whiteMode, stretch);
    }

    private SvgDocument parse(InputStream in, int width, int height, float scaleX, float scaleY, boolean whiteMode, boolean stretch) throws IOException {
        List<Path> shapes = new ArrayList<>();
        List<Style> styles = new ArrayList<>();
        Matrix view = null;
        float w0 = 0, h0 = 0;
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(in, null);
            ArrayDeque<Style> stack = new ArrayDeque<>();
            int skip = 0;
            for (int ev = xml.next(); ev != XmlPullParser.END_DOCUMENT; ev = xml.next()) {
                if (ev == XmlPullParser.END_TAG) {
                    if (skip > 0) skip--; else stack.pop();
                }
                if (ev != XmlPullParser.START_TAG) continue;
                String tag = xml.getName();
                if (skip > 0 || tag.matches("defs|clipPath|mask|symbol|pattern|marker")) {
                    skip++;
                    continue;
                }
                Style style = new Style(stack.peek(), xml);
                stack.push(style);
                if (tag.equals("svg") && view == null) {
                    float[] box = new float[4];
                    String vb = xml.getAttributeValue(null, "viewBox");
                    if (vb != null) {
                        Scan s = new Scan(vb);
                        for (int i = 0; i < 4; i++) box[i] = s.f();
                    }
                    w0 = size(xml.getAttributeValue(null, "width"), box[2]);
                    h0 = size(xml.getAttributeValue(null, "height"), box[3]);
                    if (w0 <= 0 || h0 <= 0) throw new SvgParseException("svg without width, height or viewBox");
                    view = new Matrix();
                    if (box[2] > 0 && box[3] > 0) {
                        float k = Math.min(w0 / box[2], h0 / box[3]);
                        view.setTranslate((w0 - box[2] * k) / 2, (h0 - box[3] * k) / 2);
                        view.preScale(k, k);
                        view.preTranslate(-box[0], -box[1]);
                    }
                    continue;
                }
                Path p = shape(tag, xml);
                if (p == null) continue;
                if (style.evenOdd) p.setFillType(Path.FillType.EVEN_ODD);
                p.transform(style.m);
                shapes.add(p);
                styles.add(style);
            }
        } catch (XmlPullParserException | RuntimeException e) {
            throw new SvgParseException(e.toString());
        } finally {
            in.close();
        }
        if (view == null) throw new SvgParseException("no svg element");

        int pw = Math.round(w0), ph = Math.round(h0);
        Matrix out = new Matrix();
        if (width > 0 && height > 0) {
            pw = width;
            ph = height;
            float kx = width / w0, ky = height / h0;
            if (!stretch) {
                kx = ky = Math.min(kx, ky);
                out.setTranslate((width - w0 * kx) / 2, (height - h0 * ky) / 2);
            }
            out.preScale(kx, ky);
        } else if (scaleX > 0 && scaleY > 0) {
            pw = Math.round(w0 * scaleX);
            ph = Math.round(h0 * scaleY);
            out.setScale(scaleX, scaleY);
        }
        out.preConcat(view);

        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(pw, ph);
        canvas.concat(out);
        List<Path> paths = new ArrayList<>();
        for (int i = 0; i < shapes.size(); i++) {
            Path p = shapes.get(i);
            Style st = styles.get(i);
            draw(canvas, p, st.fill, Paint.Style.FILL, 0, whiteMode);
            draw(canvas, p, st.stroke, Paint.Style.STROKE, st.strokeWidth, whiteMode);
            Path scaled = new Path(p);
            scaled.transform(out);
            paths.add(scaled);
        }
        picture.endRecording();
        return new SvgDocument(picture, paths);
    }

    private void draw(Canvas canvas, Path p, String colour, Paint.Style kind, float strokeWidth, boolean whiteMode) {
        if (colour.equals("none") || (kind == Paint.Style.STROKE && strokeWidth <= 0)) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(kind);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(whiteMode ? Color.WHITE : fillColor != 0 ? fillColor : color(colour));
        canvas.drawPath(p, paint);
    }

    private static int color(String v) {
        try {
            if (v.startsWith("rgb(")) {
                Scan s = new Scan(v.substring(4));
                return Color.rgb((int) s.f(), (int) s.f(), (int) s.f());
            }
            if (v.matches("#[0-9a-fA-F]{3}")) {
                v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
            }
            return Color.parseColor(v);
        } catch (IllegalArgumentException | SvgParseException e) {
            return Color.BLACK; // gradients (url(#...)) and unknown colours
        }
    }

    private static float size(String v, float fallback) throws SvgParseException {
        return v == null || v.endsWith("%") ? fallback : new Scan(v).f();
    }

    private static float num(XmlPullParser xml, String name) throws SvgParseException {
        String v = xml.getAttributeValue(null, name);
        return v == null ? 0 : new Scan(v).f();
    }

    private static Path shape(String tag, XmlPullParser xml) throws SvgParseException {
        Path p = new Path();
        switch (tag) {
            case "path":
                String d = xml.getAttributeValue(null, "d");
                return d == null ? null : pathData(d);
            case "rect":
                float x = num(xml, "x"), y = num(xml, "y"), rx = num(xml, "rx"), ry = num(xml, "ry");
                RectF r = new RectF(x, y, x + num(xml, "width"), y + num(xml, "height"));
                if (rx > 0 || ry > 0) p.addRoundRect(r, rx > 0 ? rx : ry, ry > 0 ? ry : rx, Path.Direction.CW);
                else p.addRect(r, Path.Direction.CW);
                return p;
            case "circle":
                p.addCircle(num(xml, "cx"), num(xml, "cy"), num(xml, "r"), Path.Direction.CW);
                return p;
            case "ellipse":
                float cx = num(xml, "cx"), cy = num(xml, "cy"), ex = num(xml, "rx"), ey = num(xml, "ry");
                p.addOval(new RectF(cx - ex, cy - ey, cx + ex, cy + ey), Path.Direction.CW);
                return p;
            case "line":
                p.moveTo(num(xml, "x1"), num(xml, "y1"));
                p.lineTo(num(xml, "x2"), num(xml, "y2"));
                return p;
            case "polyline":
            case "polygon":
                String points = xml.getAttributeValue(null, "points");
                if (points == null) return null;
                Scan s = new Scan(points);
                p.moveTo(s.f(), s.f());
                while (s.more()) p.lineTo(s.f(), s.f());
                if (tag.equals("polygon")) p.close();
                return p;
            default:
                return null;
        }
    }

    /** SVG path data: M L H V C S Q T A Z, absolute and relative. */
    static Path pathData(String d) throws SvgParseException {
        Path p = new Path();
        Scan s = new Scan(d);
        char cmd = ' ', prev = ' ';
        float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
        while (s.more()) {
            char c = d.charAt(s.i);
            if (Character.isLetter(c)) {
                cmd = c;
                s.i++;
            } else if (cmd == 'M' || cmd == 'm') {
                cmd = cmd == 'M' ? 'L' : 'l';
            } else if (cmd == ' ' || cmd == 'Z' || cmd == 'z') {
                throw new SvgParseException("number without command in path: " + d);
            }
            float ox = Character.isLowerCase(cmd) ? x : 0, oy = Character.isLowerCase(cmd) ? y : 0;
            char up = Character.toUpperCase(cmd);
            float x1, y1;
            switch (up) {
                case 'M': p.moveTo(startX = x = ox + s.f(), startY = y = oy + s.f()); break;
                case 'L': p.lineTo(x = ox + s.f(), y = oy + s.f()); break;
                case 'H': p.lineTo(x = ox + s.f(), y); break;
                case 'V': p.lineTo(x, y = oy + s.f()); break;
                case 'C':
                case 'S':
                    if (up == 'C') {
                        x1 = ox + s.f();
                        y1 = oy + s.f();
                    } else {
                        x1 = prev == 'C' || prev == 'S' ? 2 * x - ctrlX : x;
                        y1 = prev == 'C' || prev == 'S' ? 2 * y - ctrlY : y;
                    }
                    ctrlX = ox + s.f();
                    ctrlY = oy + s.f();
                    p.cubicTo(x1, y1, ctrlX, ctrlY, x = ox + s.f(), y = oy + s.f());
                    break;
                case 'Q':
                case 'T':
                    if (up == 'Q') {
                        ctrlX = ox + s.f();
                        ctrlY = oy + s.f();
                    } else {
                        ctrlX = prev == 'Q' || prev == 'T' ? 2 * x - ctrlX : x;
                        ctrlY = prev == 'Q' || prev == 'T' ? 2 * y - ctrlY : y;
                    }
                    p.quadTo(ctrlX, ctrlY, x = ox + s.f(), y = oy + s.f());
                    break;
                case 'A':
                    float rx = s.f(), ry = s.f(), angle = s.f();
                    boolean large = s.flag(), sweep = s.flag();
                    float ex = ox + s.f(), ey = oy + s.f();
                    arc(p, x, y, ex, ey, Math.abs(rx), Math.abs(ry), angle, large, sweep);
                    x = ex;
                    y = ey;
                    break;
                case 'Z': p.close(); x = startX; y = startY; break;
                default: throw new SvgParseException("unknown path command " + cmd);
            }
            prev = up;
        }
        return p;
    }

    /** An elliptical arc as cubic curves (SVG 1.1 appendix F.6). */
    private static void arc(Path p, float x1, float y1, float x2, float y2, double rx, double ry, float angle, boolean large, boolean sweep) {
        if (x1 == x2 && y1 == y2) return;
        if (rx == 0 || ry == 0) {
            p.lineTo(x2, y2);
            return;
        }
        double phi = Math.toRadians(angle), cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x1 - x2) / 2.0, dy = (y1 - y2) / 2.0;
        double xp = cos * dx + sin * dy, yp = -sin * dx + cos * dy;
        double l = xp * xp / (rx * rx) + yp * yp / (ry * ry);
        if (l > 1) {
            rx *= Math.sqrt(l);
            ry *= Math.sqrt(l);
        }
        double den = rx * rx * yp * yp + ry * ry * xp * xp;
        double k = Math.sqrt(Math.max(0, (rx * rx * ry * ry - den) / den)) * (large == sweep ? -1 : 1);
        double cxp = k * rx * yp / ry, cyp = -k * ry * xp / rx;
        double cx = cos * cxp - sin * cyp + (x1 + x2) / 2.0, cy = sin * cxp + cos * cyp + (y1 + y2) / 2.0;
        double t = Math.atan2((yp - cyp) / ry, (xp - cxp) / rx);
        double delta = Math.atan2((-yp - cyp) / ry, (-xp - cxp) / rx) - t;
        if (sweep && delta < 0) delta += 2 * Math.PI;
        else if (!sweep && delta > 0) delta -= 2 * Math.PI;
        int n = Math.max(1, (int) Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-6));
        double step = delta / n, a = 4.0 / 3 * Math.tan(step / 4);
        for (int i = 0; i < n; i++, t += step) {
            double c1 = Math.cos(t), s1 = Math.sin(t), c2 = Math.cos(t + step), s2 = Math.sin(t + step);
            double ex = cx + rx * c2 * cos - ry * s2 * sin, ey = cy + rx * c2 * sin + ry * s2 * cos;
            p.cubicTo((float) (cx + rx * c1 * cos - ry * s1 * sin - a * (rx * s1 * cos + ry * c1 * sin)),
                    (float) (cy + rx * c1 * sin + ry * s1 * cos - a * (rx * s1 * sin - ry * c1 * cos)),
                    (float) (ex + a * (rx * s2 * cos + ry * c2 * sin)),
                    (float) (ey + a * (rx * s2 * sin - ry * c2 * cos)),
                    i == n - 1 ? x2 : (float) ex, i == n - 1 ? y2 : (float) ey);
        }
    }

    static Matrix transform(String v) throws SvgParseException {
        Matrix m = new Matrix();
        for (String part : v.split("\\)")) {
            int open = part.indexOf('(');
            if (open < 0) continue;
            Scan s = new Scan(part.substring(open + 1));
            float[] a = new float[6];
            int n = 0;
            while (s.more() && n < 6) a[n++] = s.f();
            Matrix t = new Matrix();
            switch (part.substring(0, open).replace(",", "").trim()) {
                case "matrix": t.setValues(new float[]{a[0], a[2], a[4], a[1], a[3], a[5], 0, 0, 1}); break;
                case "translate": t.setTranslate(a[0], a[1]); break;
                case "scale": t.setScale(a[0], n > 1 ? a[1] : a[0]); break;
                case "rotate": t.setRotate(a[0], a[1], a[2]); break;
                default: throw new SvgParseException("unsupported transform: " + part);
            }
            m.preConcat(t);
        }
        return m;
    }

    /** Inherited presentation attributes and the transform to the root's user space. */
    private static final class Style {
        final Matrix m = new Matrix();
        String fill = "black", stroke = "none";
        float strokeWidth = 1;
        boolean evenOdd;

        Style(Style parent, XmlPullParser xml) throws SvgParseException {
            if (parent != null) {
                m.set(parent.m);
                fill = parent.fill;
                stroke = parent.stroke;
                strokeWidth = parent.strokeWidth;
                evenOdd = parent.evenOdd;
            }
            for (int i = 0; i < xml.getAttributeCount(); i++) set(xml.getAttributeName(i), xml.getAttributeValue(i));
            String style = xml.getAttributeValue(null, "style");
            if (style == null) return;
            for (String decl : style.split(";")) {
                int colon = decl.indexOf(':');
                if (colon > 0) set(decl.substring(0, colon).trim(), decl.substring(colon + 1).trim());
            }
        }

        void set(String name, String value) throws SvgParseException {
            switch (name) {
                case "fill": fill = value; break;
                case "stroke": stroke = value; break;
                case "stroke-width": strokeWidth = new Scan(value).f(); break;
                case "fill-rule": evenOdd = value.equals("evenodd"); break;
                case "transform": m.preConcat(transform(value)); break;
            }
        }
    }

    /** Reads numbers separated by spaces or commas, or by nothing where a sign or a second dot starts the next. */
    private static final class Scan {
        final String s;
        int i;

        Scan(String s) {
            this.s = s;
        }

        boolean more() {
            while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')) i++;
            return i < s.length();
        }

        float f() throws SvgParseException {
            more();
            int b = i;
            boolean dot = false, exp = false;
            if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) i++;
            while (i < s.length()) {
                char c = s.charAt(i);
                if (c == '.' && !dot && !exp) dot = true;
                else if ((c == 'e' || c == 'E') && !exp) {
                    exp = true;
                    if (i + 1 < s.length() && (s.charAt(i + 1) == '-' || s.charAt(i + 1) == '+')) i++;
                } else if (c < '0' || c > '9') break;
                i++;
            }
            try {
                return Float.parseFloat(s.substring(b, i));
            } catch (NumberFormatException e) {
                throw new SvgParseException("number expected at " + b + " in: " + s);
            }
        }

        boolean flag() throws SvgParseException {
            more();
            if (i >= s.length()) throw new SvgParseException("arc flag expected in: " + s);
            return s.charAt(i++) == '1';
        }
    }
}
