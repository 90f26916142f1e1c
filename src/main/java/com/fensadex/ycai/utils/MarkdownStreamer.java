/*
 * Buffers streamed Markdown and tells the callback, chunk by chunk, either to append the chunk or
 * to re-render the whole buffer. A full render happens only when the chunk is exactly a newline
 * and the buffer then ends a table separator, table row or list item, or contains a closed bold
 * span. flush forces a full render, and reset clears the buffer between messages.
 */
package com.fensadex.ycai.utils;

public class MarkdownStreamer {

    public interface RenderCallback {
        void onRender(String fullMarkdown);
        void onAppend(String chunk);
    }

    private final StringBuilder buffer = new StringBuilder();
    private final RenderCallback callback;

    public MarkdownStreamer(RenderCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取当前自管理的缓冲区 Markdown 文本
     */
    public StringBuilder getBuffer() {
        return buffer;
    }

    /**
     * 重置缓冲区（例如每轮消息开始时调用）
     */
    public void reset() {
        buffer.setLength(0);
    }

    /**
     * A chunk holding text plus a trailing newline is not equal to a lone newline, so it is only
     * appended and never triggers a full render.
     */
    public void append(String content) {
        // 1. 始终先写入缓冲区
        buffer.append(content);

        // 2. 如果是换行，检查是否是块级结束
        if ("\n".equals(content)) {
            String all = buffer.toString();
            if (shouldRenderNow(all)) {
                callback.onRender(all); // 做完整 Markdown 渲染
            } else {
                callback.onAppend(content); // 流式追加换行
            }
        } else {
            // 非换行内容，直接追加
            callback.onAppend(content);
        }
    }

    public void flush() {
        callback.onRender(buffer.toString());
    }

    private boolean shouldRenderNow(String all) {
        // split drops trailing empty strings, so the last element is the line the newline just
        // finished. A buffer of only newlines yields an empty array.
        String[] lines = all.split("\n");
        if (lines.length == 0) return false;

        String lastLine = lines[lines.length - 1].trim();

        // 判断是否是分隔符行（支持 :、-、| 和空格）
        if (lastLine.matches("\\|\\s*:?-+:?\\s*(\\|\\s*:?-+:?\\s*)*\\|?")) {
            return true;
        }

        // 表格结束（上一行是表格行）
        if (lastLine.startsWith("|") && lastLine.endsWith("|") && lines.length >= 3) {
            return true;
        }

        // 加粗结束
        if (all.matches("(?s).*\\*\\*(.+?)\\*\\*.*")) {
            return true;
        }

        // 列表项开始或已完整
        if (lastLine.matches("^[-*]\\s+.+")) {
            return true;
        }

        return false;
    }
}
