// Stand-in for the vendor image-processing SDK's crop view options (com.torvenor.digioimageprocess,
// no public coordinates): the guideline modes the app passes to the crop activity.
package com.torvenor.digioimageprocess.cropper

object CropImageView {
    enum class Guidelines { OFF, ON_TOUCH, ON }
}
