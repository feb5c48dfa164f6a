/*
 * Stand-in server (see StandInServer): file pre-upload, upload and download.
 * A signed-in user first asks for a pre-upload id (the business id the files of one form are
 * gathered under), then uploads each file under it; the server keeps the bytes and serves them
 * back by file id. A form that names files (an after-sale apply, a partner application) may only
 * name files uploaded under its own pre-upload id by the same user.
 */
package net.talritor.standin

import java.util.UUID

/** A file kept by the file server: what was uploaded, under which pre-upload id, by whom. */
class StoredFile(
    val id: String, val uid: String, val preUploadId: String, val inputName: String,
    val fileName: String, val contentType: String, val bytes: ByteArray,
) {
    val url: String get() = "$FILE_SERVER/file/v1/getFile?id=$id"
}

class FileState {
    /** pre-upload id to the user it was given to */
    val preUploads = hashMapOf<String, String>()
    /** file id to the file, in upload order */
    val files = linkedMapOf<String, StoredFile>()

    fun filesUnder(preUploadId: String): List<StoredFile> = files.values.filter { it.preUploadId == preUploadId }

    /**
     * The files a form names as "id,id,…" (blank: none); each must have been uploaded by [uid]
     * under [preUploadId], or the form is refused.
     */
    fun named(ids: String?, uid: String, preUploadId: String): List<StoredFile> =
        ids.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { id ->
            files[id]?.takeIf { it.uid == uid && it.preUploadId == preUploadId } ?: refuse(20030003, "Unknown file $id")
        }
}

val ServerState.files: FileState get() = part("file") { FileState() }

const val FILE_SERVER = "http://dev.gw.internal.example:18888/api/midpfilec"

fun StandInServer.fileRoutes() {
    val prefix = "/api/midpfilec/file"

    get("$prefix/pre/v1/apply") { call ->
        val user = call.requireUser()
        UUID.randomUUID().toString().replace("-", "").also { state.files.preUploads[it] = user.uid }
    }

    // one file per request, in the part named "file"; inputName is the form's key for it
    post("$prefix/pre/v1/upload") { call ->
        val user = call.requireUser()
        val preUploadId = call.query("preUploadId")
        if (preUploadId == null || state.files.preUploads[preUploadId] != user.uid) refuse(20030001, "Unknown preUploadId")
        val part = call.parts.firstOrNull { it.name == "file" && it.bytes.isNotEmpty() } ?: refuse(20030002, "No file")
        val file = StoredFile(state.newId(), user.uid, preUploadId, call.query("inputName").orEmpty(),
            part.fileName.orEmpty(), part.headers["Content-Type"] ?: "application/octet-stream", part.bytes)
        state.files.files[file.id] = file
        mapOf("filePath" to "/file/v1/getFile?id=${file.id}", "fileServer" to FILE_SERVER, "id" to file.id)
    }

    get("$prefix/v1/getFile") { call ->
        val file = state.files.files[call.query("id")] ?: refuse(20030004, "No such file")
        StandInServer.Raw(file.bytes, file.contentType)
    }
}
