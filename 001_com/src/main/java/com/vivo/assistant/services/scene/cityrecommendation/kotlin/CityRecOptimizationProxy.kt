package com.vivo.assistant.services.scene.cityrecommendation.kotlin

//代理
class CityRecOptimizationProxy constructor(iCityRecCardController: ICityRecCardController)
    :ICityRecCardController by iCityRecCardController
